// Stands in for the Facebook SDK's login result (com.facebook.login.LoginResult).
package com.facebook.login;

public class LoginResult {
}
