/*
 * Reads aars-main.txt and aars-test.txt from the target directory, and drops any test AAR that is
 * also a main AAR. It then unpacks each AAR through unpack. unpack fills resDirs and packages only
 * for main AARs, because test AARs are passed null lists. main turns those two lists into extra -S
 * directories and an --extra-packages value on a single aapt command, then starts aapt with the
 * console inherited. A non-zero exit fails the build.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step run by Maven at generate-sources: puts each AAR's classes on the class path
 * (main AARs into target/classes, test-only ones into target/test-classes), collects the AARs'
 * resources and runs aapt, which writes the R classes and the resource apk Robolectric loads.
 * Args: targetDir srcMainDir frameworkResApk genDir resourcesApk
 */
public class AarTool {
    public static void main(String[] args) throws Exception {
        // Positional arguments: args[2] is used as-is as the -I framework apk, and args[3] and
        // args[4] are the -J and -F outputs.
        Path target = Paths.get(args[0]), srcMain = Paths.get(args[1]);
        Path gen = Paths.get(args[3]), apk = Paths.get(args[4]);
        List<String> main = read(target.resolve("aars-main.txt"));
        // Copied into an ArrayList because read returns List.of() or an Arrays.asList view, and
        // removeAll on either throws once something matches.
        List<String> test = new ArrayList<>(read(target.resolve("aars-test.txt")));
        // An AAR listed in both files is unpacked once, into target/classes.
        test.removeAll(main);
        List<String> resDirs = new ArrayList<>(), packages = new ArrayList<>();
        for (String aar : main) unpack(aar, target.resolve("classes"), target, resDirs, packages);
        for (String aar : test) unpack(aar, target.resolve("test-classes"), target, null, null);

        // Both directories are created up front so the -J and -A paths exist before aapt runs.
        Files.createDirectories(gen);
        Files.createDirectories(srcMain.resolve("assets"));
        // -f overwrites existing output, -m writes R.java under package subdirectories of the -J
        // directory, and --auto-add-overlay lets the later -S directories add resources the app
        // does not define.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", srcMain.resolve("AndroidManifest.xml").toString(),
                "-I", args[2], "-S", srcMain.resolve("res").toString()));
        for (String dir : resDirs) { cmd.add("-S"); cmd.add(dir); }
        cmd.addAll(List.of("-A", srcMain.resolve("assets").toString(), "-J", gen.toString()));
        // Packages are joined with ':', for example [a.b, c.d] gives "a.b:c.d", so aapt also
        // writes an R class for each library package.
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
        cmd.add("-F");
        cmd.add(apk.toString());
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed: " + cmd);
    }

    /**
     * Splits on the platform path separator (':' on Unix, ';' on Windows); a missing or
     * whitespace-only file yields an empty list.
     */
    static List<String> read(Path file) throws IOException {
        if (!Files.exists(file)) return List.of();
        String text = Files.readString(file).trim();
        return text.isEmpty() ? List.of() : Arrays.asList(text.split(File.pathSeparator));
    }

    static void unpack(String aar, Path classes, Path target, List<String> resDirs, List<String> packages)
            throws IOException {
        // Only a trailing ".aar" is stripped, so /m2/foo-1.0.aar gives foo-1.0 and its resources
        // go to target/aar-res/foo-1.0.
        String name = Paths.get(aar).getFileName().toString().replaceAll("\\.aar$", "");
        Path res = target.resolve("aar-res").resolve(name);
        boolean hasRes = false;
        String pkg = null;
        try (ZipFile zip = new ZipFile(aar)) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                // classes.jar and every jar under libs/ are flattened into the same classes
                // directory, so a class found in two jars keeps the copy written last.
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    try (InputStream in = zip.getInputStream(e)) { unzipJar(in, classes); }
                } else if (n.equals("AndroidManifest.xml")) {
                    String xml = new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
                    // Takes the first package="..." attribute found in the manifest text.
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(xml);
                    if (m.find()) pkg = m.group(1);
                } else if (n.startsWith("res/") && resDirs != null) {
                    // Drops the "res/" prefix, so res/values/values.xml becomes
                    // aar-res/<name>/values/values.xml.
                    Path out = res.resolve(n.substring(4));
                    Files.createDirectories(out.getParent());
                    byte[] data = zip.getInputStream(e).readAllBytes();
                    if (n.startsWith("res/values") && n.endsWith(".xml")) {
                        // aapt v1 takes ids in values files only as <item type="id">.
                        String xml = new String(data, StandardCharsets.UTF_8)
                                .replaceAll("<id name=(\"[^\"]*\")\\s*/>", "<item type=\"id\" name=$1/>");
                        data = xml.getBytes(StandardCharsets.UTF_8);
                    }
                    Files.write(out, data);
                    // Set only when a res/ file was written, so an AAR without resources adds
                    // neither a -S directory nor its package.
                    hasRes = true;
                }
            }
        }
        if (hasRes) {
            resDirs.add(res.toString());
            if (pkg != null) packages.add(pkg);
        }
    }

    /**
     * Streams the inner jar straight out of the AAR. Only .class and .kotlin_module entries are
     * copied, each at its path inside the jar.
     */
    static void unzipJar(InputStream in, Path classes) throws IOException {
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            // Kotlin finds top-level functions through the META-INF/*.kotlin_module files.
            if (e.isDirectory() || !(e.getName().endsWith(".class") || e.getName().endsWith(".kotlin_module"))) continue;
            Path out = classes.resolve(e.getName());
            Files.createDirectories(out.getParent());
            // Copying from zin reads only the current entry, up to its end, and then the loop
            // moves on to the next entry.
            Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
