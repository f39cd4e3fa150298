package com.tellaza.speektotext.base;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs speech requests one after another on a single background thread.
 */
public class SpeakExcutor {
    public static final ExecutorService taskExcutor = Executors.newSingleThreadExecutor();
}
