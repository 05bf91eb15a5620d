// Stand-in for the pritezo (melritec) watch SDK's FeatureResponder, which answers the watch's
// feature requests. No watch is in reach, so none ever comes.
package com.pritezo.melritec.sdk.v2.features;

public class FeatureResponder {
}
