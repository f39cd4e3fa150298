/*
 * Shows one of two agreement texts from string resources, chosen by the boolean "yinsi" extra:
 * true selects the privacy text and title, and false or a missing extra selects the user
 * agreement; the back button finishes the screen.
 */
package com.tellaza.speektotext.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tellaza.speektotext.R;
import com.tellaza.speektotext.base.BaseActivity;

public class ShowAgreeActivity extends BaseActivity {

    TextView title;
    TextView content;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_show_agree);
        title = findViewById(R.id.title);
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        content = findViewById(R.id.content);

        boolean isPrivacy = getIntent().getBooleanExtra("yinsi", false);
        if (isPrivacy) {
            content.setText(getString(R.string.yinsi));
            title.setText("隐私协议");
        } else {
            content.setText(getString(R.string.yonghu));
            title.setText("用户协议");
        }
    }
}
