// Stand-in for the media library's prepared listener (the app implements nothing of it).
package com.devbrackets.android.exomedia.listener;

/**
 * The library's interface declares onPrepared(); this one declares nothing.
 */
public interface OnPreparedListener {
}
