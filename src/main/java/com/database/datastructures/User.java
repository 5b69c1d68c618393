/*
 * Holds one user's id, password and name in public fields with setters; DatabaseHandler.getUser
 * fills one and sets the inherited result to 1 on a match and 0 on a wrong password.
 */
package com.database.datastructures;

/**
 * User record; the inherited result starts at -1 until set.
 */
public class User extends ErrorInfo{
    public String _userId;
    public String _userPassword;
    public String _userName;
    /**
     * Sets all three fields and leaves the inherited result as ErrorInfo starts it.
     */
    public User(String userid,String userpassword,String username){
    	_userId = userid;
    	_userPassword = userpassword;
    	_userName = username;
    }
    public void setUserId(String userid){_userId = userid;}
    public void setUserPassword(String userpassword){_userPassword = userpassword;}
    public void setUserName(String username){_userName = username;}
}
