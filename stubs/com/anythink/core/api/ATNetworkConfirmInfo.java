// Stand-in for the AnyThink ad SDK's ATNetworkConfirmInfo (not served here); used as a type only.
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
