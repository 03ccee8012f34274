/*
 * Runs a job search for the typed position name. The keyboard's search action and the search
 * button both call search, which checks the text, hides the keyboard and swaps in a new result
 * fragment for that name.
 */
package com.veltanex.veltanex.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veltanex.veltanex.activity.base.BaseActivity;
import com.veltanex.veltanex.fragment.JobSearchFragment;
import com.vondear.rxtool.view.RxToast;
import com.jaltalia.lya.R;

/**
 * Job search: the typed position name is listed by a JobSearchFragment (recruit/lists, with its
 * recommend/area/salary/time filters); each search replaces the previous result.
 */
public class JobSearchActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText et_search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_search);
        ButterKnife.bind(this);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the search action; other actions return false so the
                // field handles them as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                search();
                break;
        }
    }

    private void search() {
        String position = et_search.getText().toString().trim();
        // The text is trimmed first, so input of only spaces counts as empty and shows the prompt
        // instead of searching.
        if (position.equals("")) {
            RxToast.error("请输入职位名称");
            return;
        }
        // The keyboard is hidden so it does not cover the result list; the service lookup is
        // null-checked before use.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
        }
        // replace drops any earlier result fragment, so only the newest search is shown.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_frame_layout, JobSearchFragment.newInstance(position))
                .commit();
    }
}
