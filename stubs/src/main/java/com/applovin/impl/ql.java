// Stand-in for an internal AppLovin SDK type (not served here): carries nothing.
package com.applovin.impl;

public class ql {
}
