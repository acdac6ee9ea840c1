// Stand-in for Matisse (com.zhihu.matisse, a fork's API), a media picker. The stand-in picks through
// the system's content picker (ACTION_GET_CONTENT) with the chosen MIME types and reads the picked
// Uris back from the result, as MediaStore Uris where the picker answered with a media document
// (the form Matisse hands back). Options that only shape Matisse's own screen (counting, thumbnail
// scale, original, crop source, engine, theme) are taken and kept out of the system picker.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.zhihu.matisse.engine.impl.GlideEngine;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {

    private final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    /**
     * mediaTypeExclusive is ignored in this stub, whereas Matisse uses it to decide whether images
     * and videos may be picked together in one pick.
     */
    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionCreator(activity, mimeTypes);
    }

    /** The picked Uris, in picking order; empty when the result holds none. */
    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                Uri uri = clipData.getItemAt(i).getUri();
                if (uri != null) {
                    uris.add(toMediaStoreUri(uri));
                }
            }
        } else if (data.getData() != null) {
            uris.add(toMediaStoreUri(data.getData()));
        }
        return uris;
    }

    /** "content://com.android.providers.media.documents/document/image:12" becomes ".../images/media/12". */
    private static Uri toMediaStoreUri(Uri uri) {
        if (!"com.android.providers.media.documents".equals(uri.getAuthority())) {
            return uri;
        }
        String[] typeAndId = DocumentsContract.getDocumentId(uri).split(":");
        if (typeAndId.length != 2) {
            return uri;
        }
        Uri collection;
        switch (typeAndId[0]) {
            case "image":
                collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                break;
            case "video":
                collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                break;
            default:
                return uri;
        }
        return collection.buildUpon().appendPath(typeAndId[1]).build();
    }

    public static final class SelectionCreator {
        private final Activity activity;
        private final Set<MimeType> mimeTypes;
        private int maxSelectable = 1;

        SelectionCreator(Activity activity, Set<MimeType> mimeTypes) {
            this.activity = activity;
            this.mimeTypes = mimeTypes;
        }

        public SelectionCreator showSingleMediaType(boolean showSingleMediaType) {
            return this;
        }

        public SelectionCreator countable(boolean countable) {
            return this;
        }

        public SelectionCreator maxSelectable(int maxSelectable) {
            if (maxSelectable < 1) {
                throw new IllegalArgumentException("maxSelectable must be greater than or equal to one");
            }
            this.maxSelectable = maxSelectable;
            return this;
        }

        public SelectionCreator minSelectable(int minSelectable) {
            return this;
        }

        public SelectionCreator thumbnailScale(float scale) {
            return this;
        }

        public SelectionCreator originalEnable(boolean enable) {
            return this;
        }

        public SelectionCreator isCrop(FromType fromType) {
            return this;
        }

        public SelectionCreator imageEngine(GlideEngine imageEngine) {
            return this;
        }

        public SelectionCreator theme(int themeId) {
            return this;
        }

        public void forResult(int requestCode) {
            String[] types = new String[mimeTypes.size()];
            String family = null;
            int i = 0;
            for (MimeType mimeType : mimeTypes) {
                types[i++] = mimeType.toString();
                String top = mimeType.toString().substring(0, mimeType.toString().indexOf('/'));
                family = family == null || family.equals(top) ? top : "*";
            }
            // In this stub, maxSelectable only turns multiple picking on or off, so the system
            // picker lets any number through, whereas Matisse stops the user at that count.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .setType((family == null ? "*" : family) + "/*")
                    .putExtra(Intent.EXTRA_MIME_TYPES, types)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
