package com.welvitix.handan.module.activity;

/**
 * Change password while logged in: the same SMS-code reset as the forgotten-password screen.
 */
public class ResetPassSetActivity extends ResetPasswordActivity {
}
