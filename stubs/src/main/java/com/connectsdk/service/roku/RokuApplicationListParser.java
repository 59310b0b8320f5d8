// Part of the Connect SDK replacement (the library is not served here): written from its callers.
package com.connectsdk.service.roku;

public class RokuApplicationListParser {
}
