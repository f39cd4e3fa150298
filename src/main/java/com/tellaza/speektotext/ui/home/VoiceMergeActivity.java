/*
 * Merges the audio files listed in AppApplication.choose into one file. On start, a background
 * scan probes each file with FFprobe, fills the list shown by the adapter, and sizes the loading
 * dialog from the summed file lengths. After the user names the output, a second background task
 * re-encodes each scanned file to the first file's suffix, bitrate and sample rate. It writes the
 * pieces into an FFmpeg concat list and joins them by stream copy into the cache folder. The two
 * tasks share list, bitrate and sampleRate, so a merge works on whatever the scan has stored by
 * then.
 */
package com.tellaza.speektotext.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.FFprobe;
import com.arthenica.mobileffmpeg.MediaInformation;
import com.arthenica.mobileffmpeg.StreamInformation;
import com.tellaza.speektotext.AppApplication;
import com.tellaza.speektotext.R;
import com.tellaza.speektotext.base.BaseActivity;
import com.tellaza.speektotext.bean.VoiceBean;
import com.tellaza.speektotext.databinding.ActivityVoiceMergeBinding;
import com.tellaza.speektotext.util.FileUtil;
import com.tellaza.speektotext.util.LiveDataBus;
import com.tellaza.speektotext.util.ThreadManager;
import com.tellaza.speektotext.util.ToastUtils;
import com.tellaza.speektotext.util.Utils;
import com.tellaza.speektotext.view.LoadingDialog;
import com.tellaza.speektotext.view.MyLinearLayoutManager;
import com.tellaza.speektotext.view.RenameEditDialog;
import com.tellaza.speektotext.view.deleteDialog;

import java.io.File;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public class VoiceMergeActivity extends BaseActivity {

    private ActivityVoiceMergeBinding binding;
    /**
     * Filled by ScanRunnable on a worker thread and read by MergeRunnable; files whose probe
     * throws are left out, so it can be shorter than AppApplication.choose.
     */
    private ArrayList<VoiceBean> list=new ArrayList<>();
    private ScanMergeAdapter adapter;
    /**
     * Sum of the chosen files' byte lengths, cast to int to become the loading dialog's limit.
     */
    private long totalLen;
    /**
     * Created only when the scan finishes, so it is null until then; most uses check for null
     * first.
     */
    private LoadingDialog dialog;

    /**
     * The cache folder plus the name typed in the rename dialog, set before MergeRunnable starts.
     */
    private String outPath="";

    /**
     * These are used when no probe supplies a value; the bitrate gets a k suffix in the FFmpeg
     * command, so 192 becomes -ab 192k.
     */
    private int bitrate=192;
    private int sampleRate=44100;

    /**
     * Set to true by onSave before the merge starts; it picks the branch that opens the preview
     * screen.
     */
    private boolean isPre=false;

    /**
     * The stamp has one-second resolution, so names made within the same second share it.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MMddHHmmss");
    /**
     * Suffix given to every re-encoded piece, reset to the first chosen file's suffix at each
     * merge.
     */
    private String  end="mp3";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=ActivityVoiceMergeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.scanView.setLayoutManager(new MyLinearLayoutManager(this));
        binding.scanView.setItemAnimator(new DefaultItemAnimator());
        binding.scanView.setHasFixedSize(true);
        adapter=new ScanMergeAdapter(this);
        binding.scanView.setAdapter(adapter);

        binding.backBtn.setOnClickListener(v->{
            finish();
        });

        binding.okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The suggested name is the merge_ string, an MMddHHmmss stamp, then "." and the
                // first chosen file's suffix, which MergeRunnable gives every piece.
                new RenameEditDialog(VoiceMergeActivity.this, getString(R.string.merge_)+dateFormat.format(new Date(System.currentTimeMillis()))+"."+Utils.getEndWith(AppApplication.choose.get(0))).setListerner(new RenameEditDialog.RenameListener() {
                    @Override
                    public void onSave(String name) {
                        // FFmpeg picks the final container from this name's suffix.
                        outPath= FileUtil.cachePath+name;
                        isPre=true;
                        // Before the scan has finished there is no dialog, so the merge then runs
                        // with no progress shown.
                        if (dialog!=null){
                            dialog.show(getString(R.string.music_merging));
                        }
                        ThreadManager.getInstance().execute(new MergeRunnable());
                    }
                });

            }
        });
        init();
    }

    private void init(){
        ThreadManager.getInstance().execute(new ScanRunnable());
    }

    /**
     * The lambda is handed to LoadingDialog and, when that class calls it, closes the dialog,
     * shows the success toast and finishes the screen.
     */
    private void  initDialog(final int NormLimit){

        dialog=new LoadingDialog(this,NormLimit, () -> {
            dialog.cancel();
            ToastUtils.showLongToast(getString(R.string.music_merge_successfully));
            finish();
        });

    }

    /**
     * Probes each chosen path in order, building one VoiceBean per readable file and the byte
     * total, then hands both to the UI thread.
     */
    class ScanRunnable implements Runnable{

        @Override
        public void run() {
            // Resetting first keeps a rerun from appending to an earlier scan.
            list.clear();
            totalLen=0;
            final int size = AppApplication.choose.size();
            for (int i=0;i<size;i++){
                final String path = AppApplication.choose.get(i);
                File file=new File(path);
                // Any exception from probing or parsing skips only that file, yet its length has
                // already been added to totalLen.
                try {
                    long length = file.length();
                    totalLen+=length;
                    final String name = file.getName();
                    final MediaInformation info = FFprobe.getMediaInformation(path);
                    VoiceBean bean=new VoiceBean(length,path,name,file.lastModified(),Utils.getIntValue(info.getDuration()));
                    // Each scanned file overwrites the shared bitrate and sample rate.
                    // MergeRunnable takes them again from the first file before encoding. A file
                    // without a bitrate keeps the one before.
                    if (info.getBitrate()!=null){
                        bean.loadsize=Integer.parseInt(info.getBitrate());
                        bitrate=Integer.parseInt(info.getBitrate());
                    }
                    // The first stream in order with a sample rate sets it, then the loop stops.
                    for(StreamInformation streamInformation : info.getStreams()){
                        Long sampleRate = streamInformation.getSampleRate()==null ? null : Long.valueOf(streamInformation.getSampleRate());
                        if (sampleRate!=null){
                            bean.sampleRate=sampleRate;
                            VoiceMergeActivity.this.sampleRate=sampleRate.intValue();
                            break;
                        }
                    }
                    bean.suffix=Utils.getEndWith(name);
                    list.add(bean);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            // The adapter and dialog are touched only on the UI thread.
            runOnUiThread(()->{
                adapter.setList(list);
                initDialog((int) totalLen);
            });
        }
    }

    /**
     * Re-encodes each scanned file into a cache piece, then joins the pieces with FFmpeg's concat
     * demuxer.
     */
    class MergeRunnable implements Runnable{

        @Override
        public void run() {
            // Computed before the try so every failure path can pass it to Failed for deletion.
            final String partial = FileUtil.partialPath(outPath);
            try {
                final String txtPath= FileUtil.cachePath+getString(R.string.merge_)+dateFormat.format(new Date(System.currentTimeMillis()))+".txt";
                final File txtFile=new File(txtPath);
                if (!txtFile.exists())
                    txtFile.createNewFile();

                // The concat demuxer with -c copy only joins streams that share codec and
                // parameters, which is why every piece is re-encoded to one suffix, bitrate and
                // sample rate.
                end = Utils.getEndWith(AppApplication.choose.get(0));

                final PrintStream ps = new PrintStream(txtFile);

                final int result;
                final int size = list.size();
                for (int i=0;i<size;i++){
                    final VoiceBean bean = list.get(i);

                    // The first file is probed again so its bitrate, not that of the last scanned
                    // file, drives every piece.
                    if (i==0){
                        final MediaInformation info = FFprobe.getMediaInformation(bean.filePath);
                        if (info.getBitrate()!=null){
                            bitrate=Integer.parseInt(info.getBitrate());
                        }
                        // only the first stream's sample rate is used; a first stream without
                        // one (a cover image) keeps the scan's
                        Iterator<StreamInformation> iterator = info.getStreams().iterator();
                        if (iterator.hasNext()){
                            String rate = iterator.next().getSampleRate();
                            if (rate!=null){
                                VoiceMergeActivity.this.sampleRate=Long.valueOf(rate).intValue();
                            }
                        }
                    }

                    // The index i keeps piece names apart when the stamp repeats within one
                    // second.
                    final String cachePath=FileUtil.cachePath+getString(R.string.combine)+i+"_"+dateFormat.format(new Date(System.currentTimeMillis()))+"." + end;
                    final String cmd="-i \""+bean.filePath+"\" "+"-ab "+bitrate+"k"+" -ar "+sampleRate+" "+cachePath;
                    final int pieceResult = FFmpeg.execute(cmd);
                    // A piece with a non-zero return is left out of the list, so the merge carries
                    // on without that file.
                    if (pieceResult == 0) {
                        // Each line takes the concat demuxer's form file '<path>'.
                        ps.println("file " + "\'" +cachePath + "\'");
                    }
                }
                // Closing flushes the list before FFmpeg reads it.
                ps.close();

                if (isPre){

                    // -safe 0 lets the demuxer accept absolute piece paths; -c copy joins without
                    // encoding again.
                    final int tmpResult = FFmpeg.execute("-f concat -safe 0 -i " + txtPath + " -c copy \"" + outPath + "\"");

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (tmpResult==0){
                                // Success opens the preview with the merged file's path, then
                                // closes this screen.
                                Intent intent=new Intent(VoiceMergeActivity.this,VoicePreActivity.class);
                                intent.putExtra("path",outPath);
                                startActivity(intent);
                                if (dialog!=null){
                                    dialog.dismiss();
                                }
                                finish();
                            }else {
                                Failed(partial);
                            }
                        }
                    });
                }else {
                    // Same join; on success it posts finish on DOC_SWITCH, asks the media scanner
                    // to index outPath and sets the dialog limit to 100.
                    result = FFmpeg.execute("-f concat -safe 0 -i " + txtPath + " -c copy \"" + outPath + "\"");

                    runOnUiThread(() -> {
                        if (result == 0){
                            LiveDataBus.get().with("DOC_SWITCH").setValue("finish");
                            try {
                                AppApplication.instance().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(outPath))));
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            dialog.setNormLimit(100);

                        }else {
                            Failed(partial);
                        }
                    });
                }

            }catch (Exception e){
                e.printStackTrace();
                // Any exception, such as from creating the list file or probing, ends in the same
                // failure handling.
                runOnUiThread(() -> Failed(partial));
            }
        }
    }

    /**
     * Runs on the UI thread: shows the failure toast, deletes the file at path if present and
     * closes the dialog.
     */
    private void Failed(String path){
        ToastUtils.showLongToast(getString(R.string.music_merge_failed));
        final File file = new File(path);
        if (file.exists()){
            file.delete();
        }
        if (dialog!=null)
            dialog.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialog!=null)
            dialog.dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens a confirmation dialog and consumes the key; other keys return false without
        // calling the superclass.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            back();
        }else {
            return false;
        }
        return true;
    }


    private void back(){
        // finish runs only when the dialog's listener fires.
        new deleteDialog(VoiceMergeActivity.this,getString(R.string.whether_to_exit_music_merge)).setListerner(() -> {
            finish();
        });
    }
}
