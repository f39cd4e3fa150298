package com.tellaza.speektotext.ui.synth;

/**
 * Holder type for a speech synthesizer. DashboardFragment only declares a field of this type;
 * synthesis itself goes through the REST API in SynthRestfulActivity.
 */
public class MySyntherizer {
}
