package app.cache.model;

/**
 * <dt> 对应于一条cache的记录。 .
 *
 */
public class CacheRecord implements Comparable {
    public String id;
    public long timeStamp;
    public String value;

    @Override // java.lang.Comparable
    public int compareTo(Object obj) {
        // Never returns 0, so equal timestamps give -1 in either direction.
        return this.timeStamp > ((CacheRecord) obj).timeStamp ? 1 : -1;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        // Two records with the same id count as equal, even when their values and timestamps
        // differ.
        return ((obj instanceof CacheRecord) && (this == obj || this.id.equals(((CacheRecord) obj).id))) || super.equals(obj);
    }

    @Override // java.lang.Object
    public int hashCode() {
        try {
            // A numeric id is its own hash, so id "42" hashes to 42.
            return Integer.parseInt(this.id);
        } catch (Throwable th) {
            th.printStackTrace();
            // A non-numeric id hashes as its text, so equal ids hash alike; a null id falls back
            // to the identity hash.
            return this.id != null ? this.id.hashCode() : super.hashCode();
        }
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(CacheRecord.class.getSimpleName()).append(" [ ");
        sb.append("id: ").append(this.id);
        sb.append(", value: ").append(this.value);
        sb.append(", timeStamp: ").append(this.timeStamp);
        sb.append(" ]");
        return sb.toString();
    }
}
