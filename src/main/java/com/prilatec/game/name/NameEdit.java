/*
 * String keys that name native text fields, so that layers and UtilityGettor refer to the same
 * field; RegisterLayer uses the register keys to create, add, hint, read and clear its inputs.
 */
package com.prilatec.game.name;

public class NameEdit {
    public static final String NAME_LOG_IN = "nameLogIn";
    public static final String PASS_LOG_IN = "passLogIn";
    public static final String NAME_REGISTER = "nameRegister";
    public static final String PASS_REGISTER = "passRegister";
    public static final String REPASS_REGISTER = "rePassRegister";
    public static final String PASS_TABLE = "passTable";
    public static final String INPUT_PASS_TABLE = "inputPassTable";
    public static final String CHANGE_NAME = "changeName";
    public static final String NAME_TABLE = "nameTable";
    public static final String EMAIL_REGISTER = "emailRegister";
    public static final String CHAT = "chat";

}
