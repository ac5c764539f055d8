// Stand-in for the AnyThink ad SDK's ATAdInfo (not served here); used as a type only.
package com.anythink.core.api;

public class ATAdInfo {
}
