/*
 * Shows a single full-screen login button. Tapping it writes a fixed uid and name through the
 * editor returned by LoginChecker.user for this activity, then finishes and returns to the caller.
 */
package com.fenvenix.shoppingguide.page.personal.login;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.fenvenix.shoppingguide.util.common.LoginChecker;

/**
 * 登录页：登录服务的替身，按钮让本机用户登录
 */
public class UserLoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("登录");
        Button login = new Button(this);
        login.setText("登录");
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both keys go into one edit so they are applied together; apply does not block,
                // so finish runs without waiting for the write.
                LoginChecker.user(UserLoginActivity.this).edit().putString("uid", "1001").putString("name", "本机用户").apply();
                finish();
            }
        });
        setContentView(login);
    }
}
