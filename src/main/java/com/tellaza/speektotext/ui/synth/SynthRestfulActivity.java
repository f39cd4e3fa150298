/*
 * Turns typed text into an audio file using a remote text-to-speech service, with dialogs for
 * choosing voice settings and output format. The voice dialog's chips and sliders write into temp_
 * fields, which are copied into per/spd/pit/vol only when its done button is pressed. The format
 * dialog works the same way with tmp_aue and aue. The start button asks for a file name, then
 * getResult runs on a worker thread. It gets a token, posts the form-encoded parameters, saves the
 * audio bytes into the cache directory and opens VoicePreActivity on the UI thread.
 */
package com.tellaza.speektotext.ui.synth;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.tellaza.speektotext.R;
import com.tellaza.speektotext.base.BaseActivity;
import com.tellaza.speektotext.ui.custom.TitleView;
import com.tellaza.speektotext.ui.dialog.DialogUtil;
import com.tellaza.speektotext.ui.dialog.TypeChoseDialog;
import com.tellaza.speektotext.ui.home.VoicePreActivity;
import com.tellaza.speektotext.ui.login.LoginActivity;
import com.tellaza.speektotext.ui.mine.VipActivity;
import com.tellaza.speektotext.util.ActivityUtil;
import com.tellaza.speektotext.util.FileUtil;
import com.tellaza.speektotext.util.LiveDataBus;
import com.tellaza.speektotext.util.SaveUtils;
import com.tellaza.speektotext.util.Utils;
import com.tellaza.speektotext.view.RenameEditDialog;
import com.tellaza.speektotext.view.VipDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.Date;
import java.text.SimpleDateFormat;

/**
 * Handles clicks for both the main screen and the two dialogs. It also listens to the voice
 * dialog's three sliders, so each dialog's views must be looked up before their listeners point
 * back here.
 */
public class SynthRestfulActivity extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
  private static final String TAG = SynthRestfulActivity.class.getSimpleName();
  private TitleView titleView;

  private TextView tvSet, tvStart, tvFormat;
  private EditText etText;
  private final String appKey = "YOUR_API_KEY";
  private final String secretKey = "YOUR_SECRET_KEY";
  private String text = "欢迎使用百度语音";

  /**
   * Committed synthesis parameters that getResult sends as per, spd, pit and vol. Each slider
   * starts from the committed value when the voice dialog opens.
   */
  private int per = 0;
  private int spd = 5;
  private int pit = 5;
  private int vol = 5;
  /**
   * Working copies edited inside the voice dialog. Closing with the back button leaves them
   * unapplied, and the next opening reloads the sliders from the committed values.
   */
  private int temp_sound = 0;
  private int temp_spd = 5;
  private int temp_pit = 5;
  private int temp_vol = 5;

  /**
   * Audio format code sent as aue and passed to getFormat, which only accepts 3 to 6. tmp_aue
   * holds the choice made in the format dialog until its done button is pressed.
   */
  private int aue = 6;

  private int tmp_aue = 6;
  private TextView tvBackBtn, tvDone, tvSound1, tvSound2, tvSound3, tvSound4, end1, end2, end3, end4;
  private SeekBar seekBar1, seekBar2, seekBar3;
  private TextView tvSoundNum1, tvSoundNum2, tvSoundNum3;
  public String url = "https://tsn.baidu.com/text2audio";
  //用户唯一标识
  private String cuid = "1234567JAVA";
  /**
   * Released in onDestroy, so it must not be touched after the activity is destroyed.
   */
  MediaPlayer mediaPlayer = new MediaPlayer();
  private String outPath;
  /**
   * Builds the default file name suffix as ten digits: month, day, hour, minute and second.
   */
  private SimpleDateFormat dateFormat = new SimpleDateFormat("MMddHHmmss");


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.act_synth_restful);
    titleView = findViewById(R.id.title);
    etText = findViewById(R.id.et_text);
    tvSet = findViewById(R.id.sound_btn);
    tvStart = findViewById(R.id.done_btn);
    tvFormat = findViewById(R.id.type_btn);
    tvSet.setOnClickListener(this);
    tvStart.setOnClickListener(this);
    tvFormat.setOnClickListener(this);
    initDialog();

    // When a VIP event arrives, a member gets an effectively unlimited input length. initDialog
    // then runs again, so a non-member sees the prompt and the 100-character cap again.
    LiveDataBus.get().with("VIP", String.class).observe(this, s -> {
      if (Utils.isVip()) {
        etText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100000000)});
      }
      initDialog();
    });
  }


  /**
   * Shows the membership prompt and caps input at 100 characters for non-members, unless the
   * IS_OPEN_VIP preference, which defaults to true, is off.
   */
  private void initDialog() {
    if (SaveUtils.getPreferences(SaveUtils.IS_OPEN_VIP, true) && !Utils.isVip())

    {
      showVipDialog();
      etText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
    }

  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.back_btn:
        DialogUtil.instance().dismissVoiceChoseDialog();
        break;
      case R.id.done_btn:
        // Empty input stops here with a hint, so no request is ever sent for blank text.
        text = etText.getText().toString();
        if (TextUtils.isEmpty(text)) {
          Toast.makeText(this, getString(R.string.hint_new_text), Toast.LENGTH_LONG).show();
          return;
        }
        // The name the user confirms becomes the base name of the saved file. getResult appends
        // the extension chosen by aue.
        new RenameEditDialog(this, "转音频_" + dateFormat.format(new Date(System.currentTimeMillis()))).setListerner(name -> {
          outPath = name;
          showLoading();
          // Stops any playback before a new file is generated.
          mediaPlayer.stop();

          // Network and file I/O run off the main thread. Only thrown exceptions reach this
          // handler, which hides the loading view and shows the message. An error reply without an
          // exception is handled inside getResult.
          new Thread() {
            public void run() {
              try {
                getResult();
              } catch (IOException | DemoException e) {
                e.printStackTrace();
                disMissLoading();
                runOnUiThread(() -> showToast(e.getMessage()));
              }
            }
          }.start();
        });
        break;
      case R.id.tv_done:
        DialogUtil.instance().dismissVoiceChoseDialog();
        // Commits the voice dialog's working values; until this point the sliders and chips only
        // changed the temp_ fields.
        per = temp_sound;
        spd = temp_spd;
        pit = temp_pit;
        vol = temp_vol;
        break;
      case R.id.type_btn:
        TypeChoseDialog dialog = DialogUtil.instance().showTypeChoseDialog(this);
        end1 = dialog.findViewById(R.id.end_1);
        end2 = dialog.findViewById(R.id.end_2);
        end3 = dialog.findViewById(R.id.end_3);
        end4 = dialog.findViewById(R.id.end_4);
        // Passes the format code rather than a view id. switchType accepts both, so 6 marks end2
        // just as clicking end2 does.
        switchType(aue);
        dialog.findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            DialogUtil.instance().dismissTypeChoseDialog();
          }
        });
        dialog.findViewById(R.id.done_btn).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            DialogUtil.instance().dismissTypeChoseDialog();
            // The format choice is applied only here; the back button discards tmp_aue changes.
            aue = tmp_aue;
          }
        });
        end1.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            switchType(end1.getId());
            // end1 selects code 3, which getFormat maps to mp3. end2 selects code 6, which maps to
            // wav.
            tmp_aue = 3;
          }
        });
        end2.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            switchType(end2.getId());
            tmp_aue = 6;
          }
        });
        break;
      case R.id.sound_1:
        swithSoundBtn(1);
        break;

      case R.id.sound_2:
        swithSoundBtn(2);
        break;
      case R.id.sound_3:
        swithSoundBtn(3);
        break;
      case R.id.sound_4:
        swithSoundBtn(4);
        break;
      case R.id.sound_btn:
        DialogUtil.instance().showVoiceChoseDialog(this);
        // Views are looked up again every time the dialog is shown, because the listeners must
        // attach to the views of the dialog instance that is now visible.
        tvBackBtn = DialogUtil.instance().mVoiceChoseDialog.findViewById(R.id.back_btn);
        tvDone = DialogUtil.instance().mVoiceChoseDialog.findViewById(R.id.tv_done);
        tvSound1 = DialogUtil.instance().mVoiceChoseDialog.findViewById(R.id.sound_1);
        tvSound2 = DialogUtil.instance().mVoiceChoseDialog.findViewById(R.id.sound_2);
        tvSound3 = DialogUtil.instance().mVoiceChoseDialog.findViewById(R.id.sound_3);
        tvSound4 = DialogUtil.instance().mVoiceChoseDialog.findViewById(R.id.sound_4);

        seekBar1 = DialogUtil.instance().mVoiceChoseDialog.findViewById(R.id.seekBar1);
        seekBar2 = DialogUtil.instance().mVoiceChoseDialog.findViewById(R.id.seekBar2);
        seekBar3 = DialogUtil.instance().mVoiceChoseDialog.findViewById(R.id.seekBar3);

        tvSoundNum1 = DialogUtil.instance().mVoiceChoseDialog.findViewById(R.id.sound_num1);
        tvSoundNum2 = DialogUtil.instance().mVoiceChoseDialog.findViewById(R.id.sound_num2);
        tvSoundNum3 = DialogUtil.instance().mVoiceChoseDialog.findViewById(R.id.sound_num3);

        tvSound1.setOnClickListener(this);
        tvSound2.setOnClickListener(this);
        tvSound3.setOnClickListener(this);
        tvSound4.setOnClickListener(this);

        seekBar1.setOnSeekBarChangeListener(this);
        seekBar2.setOnSeekBarChangeListener(this);
        seekBar3.setOnSeekBarChangeListener(this);

        // When a value differs from the slider's current one, setProgress fires onProgressChanged,
        // which updates the labels and temp_ fields.
        seekBar1.setProgress(spd);
        seekBar2.setProgress(vol);
        seekBar3.setProgress(pit);

        // Reverses the chip-to-speaker mapping in swithSoundBtn: per 0 selects chip 1, 1 selects
        // chip 2, 4 selects chip 3 and 3 selects chip 4. Any other per value highlights no chip.
        if (per < 2) {
          swithSoundBtn(per + 1);
        }

        if (per == 4) {
          swithSoundBtn(3);
        } else if (per == 3) {
          swithSoundBtn(4);
        }

        tvBackBtn.setOnClickListener(this);
        tvDone.setOnClickListener(this);

        break;
    }
  }

  private void showVipDialog() {

    new VipDialog(this, this.getString(R.string.text_limit_tip1), this.getString(R.string.text_limit_tip2))
            .setListerner(() -> {
              if (!SaveUtils.getPreferences(SaveUtils.IS_LOGIN, false)) {
                ActivityUtil.intentActivity(this, LoginActivity.class);
              } else {
                ActivityUtil.intentActivity(this, VipActivity.class);
              }
            });

  }

  /**
   * Resets end1 and end2 to one drawable, then gives the other drawable to the entry matching
   * index. Each case matches either a view id or a format code, so a click and a stored aue value
   * lead to the same entry.
   */
  private void switchType(int index) {
    Drawable checked = getResources().getDrawable(R.mipmap.end_gou);
    Drawable unChecked = getResources().getDrawable(R.mipmap.end_gou_pre);

    end1.setCompoundDrawablesWithIntrinsicBounds(checked, null, null, null);
    end2.setCompoundDrawablesWithIntrinsicBounds(checked, null, null, null);

    switch (index) {
      case R.id.end_1:
      case 3:
        end1.setCompoundDrawablesWithIntrinsicBounds(unChecked, null, null, null);
        break;
      case R.id.end_2:
      case 6:
        end2.setCompoundDrawablesWithIntrinsicBounds(unChecked, null, null, null);
        break;
      case R.id.end_3:
      case 5:
        end3.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.end_gou_pre, -1, -1, -1);
        break;
      case R.id.end_4:
        end4.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.end_gou_pre, -1, -1, -1);
        break;
    }
  }

  /**
   * Greys all four chips, then highlights the chosen one and records its speaker code: chip 1
   * gives 0, chip 2 gives 1, chip 3 gives 4 and chip 4 gives 3. An index outside 1 to 4 leaves
   * every chip grey and temp_sound unchanged.
   */
  private void swithSoundBtn(int index) {
    tvSound1.setBackground(getDrawable(R.drawable.sty_grey_switch));
    tvSound2.setBackground(getDrawable(R.drawable.sty_grey_switch));
    tvSound3.setBackground(getDrawable(R.drawable.sty_grey_switch));
    tvSound4.setBackground(getDrawable(R.drawable.sty_grey_switch));

    tvSound1.setTextColor(getResources().getColor(R.color.color_666));
    tvSound2.setTextColor(getResources().getColor(R.color.color_666));
    tvSound3.setTextColor(getResources().getColor(R.color.color_666));
    tvSound4.setTextColor(getResources().getColor(R.color.color_666));

    if (index == 1) {
      tvSound1.setBackground(getDrawable(R.drawable.sty_main_switch));
      tvSound1.setTextColor(getResources().getColor(R.color.main_color));
      temp_sound = 0;
    } else if (index == 2) {
      temp_sound = 1;
      tvSound2.setBackground(getDrawable(R.drawable.sty_main_switch));
      tvSound2.setTextColor(getResources().getColor(R.color.main_color));
    } else if (index == 3) {
      temp_sound = 4;
      tvSound3.setBackground(getDrawable(R.drawable.sty_main_switch));
      tvSound3.setTextColor(getResources().getColor(R.color.main_color));
    } else if (index == 4) {

      temp_sound = 3;
      tvSound4.setBackground(getDrawable(R.drawable.sty_main_switch));
      tvSound4.setTextColor(getResources().getColor(R.color.main_color));
    }
  }

  /**
   * Runs on the worker thread and reads the committed fields plus text and outPath, so those must
   * be set before the thread starts. The refreshed token is sent as tok alongside the voice
   * parameters.
   */
  public void getResult() throws IOException, DemoException {
    TokenHolder holder = new TokenHolder("YOUR_API_KEY", "YOUR_SECRET_KEY", "audio_tts_post");
    holder.refresh();
    String token = holder.getToken();

    // The text is URL-encoded twice before going into the body; every other value is appended as
    // plain digits or fixed strings.
    String content = "tex=" + ConnUtil.urlEncode(ConnUtil.urlEncode(text));
    content += "&per=" + per;
    content += "&spd=" + spd;
    content += "&pit=" + pit;
    content += "&vol=" + vol;
    content += "&cuid=" + cuid;
    content += "&tok=" + token;
    //设置音频格式
    content += "&aue=" + aue;
    content += "&lan=zh&ctp=1";
    System.out.println(url);
    // setDoOutput makes this a request with a body, and the connect timeout is five seconds.
    // Closing the writer flushes the body before getContentType reads the response.
    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
    conn.setDoInput(true);
    conn.setDoOutput(true);
    conn.setConnectTimeout(5000);
    PrintWriter out = new PrintWriter(conn.getOutputStream());
    out.write(content);
    out.close();
    String contentType = conn.getContentType();
    // The response content type is what tells audio apart from an error reply; a reply without
    // one is an error too.
    if (contentType != null && contentType.contains("audio/")) {
      byte[] data = ConnUtil.getResponseBytes(conn);
      final String format = getFormat(aue);
      // The cache directory is created if missing. mkdir creates only the last level, so its
      // parent must already exist.
      File file = new File(FileUtil.cachePath);
      if (!file.exists()) {
        file.mkdir();
      }
      // For example, name "a" with aue 6 gives a.wav inside the cache directory.
      final File outFile = new File(file, outPath + "." + format);
      System.out.println(outFile.getAbsolutePath());
      try (FileOutputStream os = new FileOutputStream(outFile)) {
        os.write(data);
      }
      // Starting the preview and hiding the loading view must happen on the UI thread. The saved
      // file's absolute path goes along as the path extra.
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          Intent intent = new Intent(SynthRestfulActivity.this, VoicePreActivity.class);
          intent.putExtra("path", outFile.getAbsolutePath());
          intent.putExtra("type", "synth");
          startActivity(intent);
          disMissLoading();
        }
      });
      System.out.println("audio file write to " + outFile.getAbsolutePath());
    } else {
      // On an error reply the user only sees the loading view disappear; the server's message is
      // written to the error log and nothing more.
      disMissLoading();
      System.err.println("ERROR: content-type= " + contentType);
      String res = ConnUtil.getResponseString(conn);
      System.err.println(res);
    }
  }

  /**
   * Resets the player before setting a new source, because setDataSource only works on a player in
   * its idle state. It then prepares synchronously and starts playback.
   */
  private void onFinish(File file) {
    try {
      mediaPlayer.reset();
      mediaPlayer.setDataSource(file.getAbsolutePath());
      mediaPlayer.prepare();
      mediaPlayer.start();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  /**
   * Maps the aue code through index aue − 3: 3 gives mp3, 4 and 5 give pcm, and 6 gives wav. Any
   * other code throws ArrayIndexOutOfBoundsException.
   */
  private String getFormat(int aue) {
    String[] formats = {"mp3", "pcm", "pcm", "wav"};
    return formats[aue - 3];
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    switch (seekBar.getId()) {
      case R.id.seekBar1:
        tvSoundNum1.setText(progress + "");
        temp_spd = progress;
        break;
      case R.id.seekBar2:
        tvSoundNum2.setText(progress + "");
        temp_vol = progress;
        break;
      case R.id.seekBar3:
        tvSoundNum3.setText(progress + "");
        temp_pit = progress;
        break;
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Hides the loading view in case a request is still running, then stops and releases the
    // player.
    disMissLoading();
    mediaPlayer.stop();
    mediaPlayer.release();
  }


  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {

  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {

  }

}
