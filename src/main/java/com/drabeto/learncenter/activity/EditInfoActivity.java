/*
 * Lets the user edit their stored profile and send it to the server. onCreate sets up TakePhoto,
 * which needs onSaveInstanceState and onActivityResult forwarded to it, and fills every field from
 * SPUtils. The sex dialog, the birthday picker and the avatar popup only change local state:
 * sexCode, the birthday text and picPath. save reads those values, sends them through
 * HttpMehtod.updateUser, and writes them into SPUtils and closes only on success. A failed request
 * leaves the stored profile unchanged and the screen open.
 */
package com.drabeto.learncenter.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.drabeto.learncenter.activity.base.BaseActivity;
import com.drabeto.learncenter.bean.BaseDataBean;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.net.IdeaObserver;
import com.drabeto.learncenter.utils.SPUtils;
import com.drabeto.learncenter.utils.ToastUtil;
import com.drabeto.learncenter.utils.Utils;
import com.drabeto.learncenter.view.PopupWindowCutPic;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltalia.lya.R;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Edits my profile (nickname, sex, birthday, sign, avatar), pre-filled from SPUtils, and saves it
 * with user/updateUser. Sex is kept as the server's code: "1" 男, "2" 女. A new avatar is sent
 * base64-encoded only when one was picked.
 */
public class EditInfoActivity extends BaseActivity implements TakePhoto.TakeResultListener {

    /**
     * Order matters: index 0 maps to code "1" and index 1 to "2", both in the sex dialog (which +
     * 1) and in sexName.
     */
    private static final String[] SEXES = {"男", "女"};

    SimpleDraweeView userIcon;
    EditText name;
    TextView sex;
    TextView birthday;
    EditText sign;
    TakePhoto takePhoto;
    PopupWindowCutPic popupWindowCutPic;
    /** "1"/"2", or what the server gave. */
    String sexCode;
    /** Local file of a newly picked avatar; null keeps the current one. */
    String picPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TakePhoto takes this activity as both host and TakeResultListener, so every pick ends in
        // takeSuccess, takeFail or takeCancel. It also receives the saved state, to match
        // onSaveInstanceState below.
        takePhoto = new TakePhotoImpl(this, this);
        takePhoto.onCreate(savedInstanceState);
        takePhoto.onEnableCompress(Utils.takePhotoCompress(), true);
        setContentView(R.layout.activity_edit_info, getResources().getColor(R.color.toolbar_color));
        initToolbar("编辑资料");
        userIcon = findViewById(R.id.user_icon);
        name = findViewById(R.id.name);
        sex = findViewById(R.id.sex);
        birthday = findViewById(R.id.birthday);
        sign = findViewById(R.id.sign);

        // An empty stored icon leaves the layout's default image in place.
        if (!TextUtils.isEmpty(SPUtils.getUserIcon())) {
            userIcon.setImageURI(SPUtils.getUserIcon());
        }
        name.setText(SPUtils.getUserName());
        // sexCode starts as whatever was stored. If that is neither "1" nor "2", the label is
        // blank, and save sends the stored value back unchanged unless the user picks again.
        sexCode = SPUtils.getUserSex();
        sex.setText(sexName(sexCode));
        birthday.setText(SPUtils.getUserBirthday());
        sign.setText(SPUtils.getUserSign());

        userIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickAvatar();
            }
        });
        sex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(EditInfoActivity.this).setTitle("请选择性别")
                        .setItems(SEXES, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which is 0 or 1 here, so 男 becomes "1" and 女 becomes "2".
                                sexCode = String.valueOf(which + 1);
                                sex.setText(SEXES[which]);
                            }
                        }).show();
            }
        });
        birthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickBirthday();
            }
        });
        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });
    }

    /**
     * Maps "1" to 男 and "2" to 女; anything else, including null, gives an empty label.
     */
    private static String sexName(String code) {
        if ("1".equals(code)) {
            return SEXES[0];
        }
        return "2".equals(code) ? SEXES[1] : "";
    }

    private void pickAvatar() {
        // The popup is built once, on first tap, and reused on later taps.
        if (popupWindowCutPic == null) {
            popupWindowCutPic = new PopupWindowCutPic(userIcon);
            popupWindowCutPic.setOnClickListener(new PopupWindowCutPic.CutPicCallBack() {
                @Override
                public void see() {
                }

                @Override
                public void choose() {
                    // Gallery and camera both crop into the same Utils path, and the picked image
                    // comes back through takeSuccess.
                    takePhoto.onPickFromGalleryWithCrop(Utils.getCutPicPath(), Utils.getCutPicCropOptions());
                }

                @Override
                public void camera() {
                    takePhoto.onPickFromCaptureWithCrop(Utils.getCutPicPath(), Utils.getCutPicCropOptions());
                }

                @Override
                public void cancel() {
                }
            });
        }
        popupWindowCutPic.showAtBottom();
    }

    /** Opens on the current birthday (yyyy-MM-dd) when it can be read, else on 1990-01-01. */
    private void pickBirthday() {
        final Calendar calendar = Calendar.getInstance();
        // The default date is set first. If the shown text is empty or not yyyy-MM-dd, parse
        // throws and the default stays: "1985-06-30" opens on that day, while "" opens on
        // 1990-01-01.
        calendar.set(1990, Calendar.JANUARY, 1);
        try {
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(birthday.getText().toString()));
        } catch (Exception ignored) {
        }
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // DatePicker's month is zero-based like Calendar's, so it passes straight through.
                // Utils.getTime formats the date that is shown, and save sends that text.
                calendar.set(year, month, day);
                birthday.setText(Utils.getTime(calendar.getTime()));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Dates after now cannot be chosen.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }

    private void save() {
        final String nickName = name.getText().toString().trim();
        // The nickname is required after trimming, so "   " counts as empty and nothing is sent.
        if (TextUtils.isEmpty(nickName)) {
            ToastUtil.show("请输入昵称");
            return;
        }
        // The birthday is not trimmed and may be empty; it is sent exactly as shown.
        final String birthdayStr = birthday.getText().toString();
        final String signStr = sign.getText().toString().trim();
        Map<String, String> map = new HashMap<>();
        map.put("nickName", nickName);
        map.put("sex", sexCode);
        map.put("birthday", birthdayStr);
        map.put("sign", signStr);
        // picPath is set only by takeSuccess, so imgData is left out unless a new avatar was
        // picked on this screen. The file is encoded during the click, before the request starts.
        if (picPath != null) {
            map.put("imgData", "data:image/jpeg;base64," + Utils.imageToBase64(picPath));
        }
        HttpMehtod.getInstance().updateUser(map, new IdeaObserver<BaseDataBean>(this, true) {
            @Override
            public void onSuccess(BaseDataBean result) {
                // SPUtils is updated only after the server accepts the change. It uses the values
                // captured at tap time, not fresh reads of the fields.
                SPUtils.putUserName(nickName);
                SPUtils.putUserSex(sexCode);
                SPUtils.putUserBirthday(birthdayStr);
                SPUtils.putUserSign(signStr);
                // The answer's data.imgsrc is the new avatar's address.
                if (result.getData() instanceof Map && ((Map) result.getData()).get("imgsrc") != null) {
                    SPUtils.putUserIcon(String.valueOf(((Map) result.getData()).get("imgsrc")));
                }
                ToastUtil.show("资料已更新");
                finish();
            }

            @Override
            public void onFail(int errorCode) {
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        takePhoto.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded so TakePhoto can finish a gallery or camera pick it started.
        takePhoto.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void takeSuccess(TResult result) {
        // A result without a path is ignored, leaving picPath and the shown icon as they were.
        if (result.getImage() != null && !TextUtils.isEmpty(result.getImage().getPath())) {
            picPath = result.getImage().getPath();
            userIcon.setImageURI(Uri.fromFile(new File(picPath)));
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        ToastUtil.show("获取图片失败");
    }

    @Override
    public void takeCancel() {
    }
}
