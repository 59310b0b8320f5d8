// Part of the Connect SDK replacement (the library is not served here): LG webOS control, a plain stand-in that talks to no TV.
package com.connectsdk.service.sessions;

public class WebOSWebAppSession extends WebAppSession {
}
