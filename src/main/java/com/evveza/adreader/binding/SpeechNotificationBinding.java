/*
 * Wraps the notification_speech layout: a LinearLayout root holding two text views for the book
 * and chapter names and five image views for the cover, close, next, play and previous controls.
 * bind looks up each child by ID in a fixed order. It either returns a binding holding all seven
 * or throws, naming the first ID not found. Both inflate methods create the root detached and then
 * hand it to bind.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class SpeechNotificationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView bookCover;

    @NonNull
    public final TextView bookName;

    @NonNull
    public final TextView chapterName;

    @NonNull
    public final ImageView closeImg;

    @NonNull
    public final ImageView nextImg;

    @NonNull
    public final ImageView playImg;

    @NonNull
    public final ImageView previousImg;

    /**
     * Parameters come in a different order from the field declarations, with the names first and
     * then the five images, so callers must follow this order rather than the field order.
     */
    private SpeechNotificationBinding(@NonNull LinearLayout rootView, @NonNull TextView bookName, @NonNull TextView chapterName, @NonNull ImageView bookCover, @NonNull ImageView closeImg, @NonNull ImageView nextImg, @NonNull ImageView playImg, @NonNull ImageView previousImg) {
        this.rootView = rootView;
        this.bookName = bookName;
        this.chapterName = chapterName;
        this.bookCover = bookCover;
        this.closeImg = closeImg;
        this.nextImg = nextImg;
        this.playImg = playImg;
        this.previousImg = previousImg;
    }

    @NonNull
    public static SpeechNotificationBinding bind(@NonNull View view) {
        // i always holds the ID currently being looked up, so when a lookup returns null and the
        // nesting falls through, it names the view that was missing.
        int i = R.id.book_name;
        TextView bookName = (TextView) view.findViewById(R.id.book_name);
        if (bookName != null) {
            i = R.id.chapter_name;
            TextView chapterName = (TextView) view.findViewById(R.id.chapter_name);
            if (chapterName != null) {
                i = R.id.speech_notification_book_cover;
                ImageView bookCover = (ImageView) view.findViewById(R.id.speech_notification_book_cover);
                if (bookCover != null) {
                    i = R.id.speech_notification_close_img;
                    ImageView closeImg = (ImageView) view.findViewById(R.id.speech_notification_close_img);
                    if (closeImg != null) {
                        i = R.id.speech_notification_next_img;
                        ImageView nextImg = (ImageView) view.findViewById(R.id.speech_notification_next_img);
                        if (nextImg != null) {
                            i = R.id.speech_notification_play_img;
                            ImageView playImg = (ImageView) view.findViewById(R.id.speech_notification_play_img);
                            if (playImg != null) {
                                i = R.id.speech_notification_previous_img;
                                ImageView previousImg = (ImageView) view.findViewById(R.id.speech_notification_previous_img);
                                if (previousImg != null) {
                                    // Reached only when all seven lookups succeed; the root is
                                    // cast to LinearLayout, which throws ClassCastException if it
                                    // is another type.
                                    return new SpeechNotificationBinding((LinearLayout) view, bookName, chapterName, bookCover, closeImg, nextImg, playImg, previousImg);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if book_name is found but chapter_name is not, i was last set to
        // R.id.chapter_name, so the message ends with that resource's full name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static SpeechNotificationBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateWithParent(layoutInflater, null, false);
    }

    @NonNull
    public static SpeechNotificationBinding inflateWithParent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated detached so that bind gets the layout root; when attachToParent is true, the
        // root is added afterwards, which needs a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.notification_speech, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
