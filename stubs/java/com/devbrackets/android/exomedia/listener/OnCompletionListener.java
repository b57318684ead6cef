// Stand-in for the media library's completion listener (the app implements nothing of it).
package com.devbrackets.android.exomedia.listener;

/**
 * The library's interface declares onCompletion(); this one declares nothing.
 */
public interface OnCompletionListener {
}
