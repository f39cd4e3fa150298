package com.tellaza.speektotext.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

    /**
     * The documents folder: save_path under external storage, with a trailing slash. Set by
     * AppApplication.onCreate.
     */
    public static String rootPath;

    /**
     * The folder for intermediate and not yet saved files (the app's cache folder), with a
     * trailing slash. Set by AppApplication.onCreate.
     */
    public static String cachePath;

    /**
     * Each piece split writes holds at most this many blocks of BLOCK bytes.
     */
    private static final int BLOCK = 2048;
    private static final int BLOCKS_PER_PIECE = 200;

    public static void createAllDir() {
        new File(rootPath).mkdirs();
        new File(cachePath).mkdirs();
    }

    /**
     * Copies the file at from to the path to, replacing it; makes the folder of to when it is
     * missing. Errors are only printed.
     */
    public static void copyFile(String from, String to) {
        InputStream in = null;
        OutputStream out = null;
        try {
            new File(to).getParentFile().mkdirs();
            in = new FileInputStream(from);
            out = new FileOutputStream(to);
            byte[] buffer = new byte[BLOCK];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(in);
            close(out);
        }
    }

    /**
     * What a failed FFmpeg run writing to path may delete as its partial output: path, or "" when
     * a file is already there, since FFmpeg refuses to write over it and that file is kept.
     */
    public static String partialPath(String path) {
        return new File(path).exists() ? "" : path;
    }

    /**
     * Cuts the file at path into pieces of at most 200 * 2048 = 409600 bytes, written into the
     * folder dir (created if needed) in file order as 0000.ext, 0001.ext, ... where ext is the
     * source file's extension. Errors are only printed.
     */
    public static void split(String path, String dir) {
        File folder = new File(dir);
        folder.mkdirs();
        String end = Utils.getEndWith(path);
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(path);
            byte[] buffer = new byte[BLOCK];
            int piece = 0;
            int blocks = 0;
            int len;
            while ((len = readBlock(in, buffer)) > 0) {
                if (out == null) {
                    out = new FileOutputStream(new File(folder, String.format("%04d", piece) + "." + end));
                }
                out.write(buffer, 0, len);
                blocks++;
                if (blocks == BLOCKS_PER_PIECE) {
                    out.close();
                    out = null;
                    blocks = 0;
                    piece++;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(in);
            close(out);
        }
    }

    /**
     * Fills buffer as far as the stream allows; returns the bytes read, 0 at the end.
     */
    private static int readBlock(InputStream in, byte[] buffer) throws IOException {
        int total = 0;
        while (total < buffer.length) {
            int len = in.read(buffer, total, buffer.length - total);
            if (len == -1) {
                break;
            }
            total += len;
        }
        return total;
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
