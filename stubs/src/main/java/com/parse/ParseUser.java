/*
 * Stand-in for the Parse SDK's user and for the cloud's accounts (see README.md). Users are
 * "_User" objects in the in-process cloud; their passwords stay on the cloud's side, in a map
 * that no client reads back.
 */
package com.parse;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

@ParseClassName("_User")
public class ParseUser extends ParseObject {
    private static final int OBJECT_NOT_FOUND = 101;
    private static final int USERNAME_MISSING = 200;
    private static final int PASSWORD_MISSING = 201;
    private static final int USERNAME_TAKEN = 202;

    private static final Map<String, String> passwords = new HashMap<>();
    private static ParseUser currentUser;

    private String password;

    public ParseUser() {
    }

    public void setUsername(String username) {
        put("username", username);
    }

    public String getUsername() {
        return getString("username");
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /** On success the new user is the current user. */
    public void signUpInBackground(SignUpCallback callback) {
        callback.done(signUp());
    }

    private ParseException signUp() {
        String username = getUsername();
        if (username == null || username.isEmpty()) {
            return new ParseException(USERNAME_MISSING, "A user name is needed to sign up.");
        }
        if (password == null || password.isEmpty()) {
            return new ParseException(PASSWORD_MISSING, "A password is needed to sign up.");
        }
        synchronized (passwords) {
            if (passwords.containsKey(username)) {
                return new ParseException(USERNAME_TAKEN, "The user name " + username + " is already taken.");
            }
            passwords.put(username, password);
        }
        password = null;
        save();
        currentUser = this;
        return null;
    }

    /** On success that user is the current user. */
    public static void logInInBackground(String username, String password, LogInCallback callback) {
        boolean known;
        synchronized (passwords) {
            known = passwords.containsKey(username) && Objects.equals(passwords.get(username), password);
        }
        if (!known) {
            callback.done(null, new ParseException(OBJECT_NOT_FOUND, "The user name or the password is wrong."));
            return;
        }
        currentUser = ParseQuery.getQuery(ParseUser.class).whereEqualTo("username", username).find().get(0);
        callback.done(currentUser, null);
    }

    /** Null until someone signs up or logs in in this process. */
    public static ParseUser getCurrentUser() {
        return currentUser;
    }
}
