/*
 * Stand-in for PictureSelector's PictureSelectionModel, a small working picker: forResult scans
 * external storage for video files (newest first) and shows them in an AlertDialog, each row with
 * a thumbnail loaded through the ImageEngine and the file name. A click hands one LocalMedia with
 * the file's real path to onResult; the cancel button, back or a touch outside call onCancel.
 * It offers no camera entry (the app turns the camera off).
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class PictureSelectionModel {

    /** The file name endings listed for the video choose mode (PictureMimeType.ofVideo()). */
    private static final List<String> VIDEO_EXTENSIONS = Arrays.asList(
            "mp4", "3gp", "3g2", "mkv", "webm", "avi", "mov", "flv", "m4v", "wmv", "mpg", "mpeg", "ts");

    private final Activity activity;
    private ImageEngine imageEngine;

    PictureSelectionModel(Activity activity) {
        this.activity = activity;
    }

    /**
     * The stand-in has no camera entry either way.
     */
    public PictureSelectionModel isCamera(boolean camera) {
        return this;
    }

    public PictureSelectionModel imageEngine(ImageEngine imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    public void forResult(final OnResultCallbackListener<LocalMedia> listener) {
        final List<File> files = new ArrayList<>();
        scan(Environment.getExternalStorageDirectory(), files);
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        List<String> names = new ArrayList<>();
        for (File file : files) {
            names.add(file.getName());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, 0, names) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                int pad = (int) (8 * getContext().getResources().getDisplayMetrics().density);
                LinearLayout row = new LinearLayout(getContext());
                row.setPadding(pad * 2, pad, pad * 2, pad);
                ImageView thumbnail = new ImageView(getContext());
                thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
                row.addView(thumbnail, new LinearLayout.LayoutParams(pad * 6, pad * 6));
                TextView name = new TextView(getContext());
                name.setText(getItem(position));
                name.setPadding(pad * 2, 0, 0, 0);
                row.addView(name);
                if (imageEngine != null) {
                    imageEngine.loadImage(getContext(), files.get(position).getAbsolutePath(), thumbnail);
                }
                return row;
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("选择视频")
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        listener.onCancel();
                    }
                });
        if (files.isEmpty()) {
            builder.setMessage("没有找到视频");
        } else {
            builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    List<LocalMedia> result = new ArrayList<>();
                    result.add(new LocalMedia(files.get(which).getAbsolutePath()));
                    listener.onResult(result);
                }
            });
        }
        builder.show();
    }

    private void scan(File dir, List<File> out) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                scan(child, out);
            } else if (matches(child.getName())) {
                out.add(child);
            }
        }
    }

    private boolean matches(String name) {
        int dot = name.lastIndexOf('.');
        if (dot < 0) {
            return false;
        }
        // The match goes by the file name's ending only, where the real library picks videos by
        // the MediaStore's MIME type.
        return VIDEO_EXTENSIONS.contains(name.substring(dot + 1).toLowerCase(Locale.ROOT));
    }
}
