// Stand-in for the GetJar SDK: a signed-in user.
package com.getjar.sdk;

public class User {}
