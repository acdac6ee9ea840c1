package com.brareto.wallpaper.main.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of main_item_select_key_words2, which has the same views as main_item_select_key_words.
 */
public class ItemTextBinding extends TextItemBinding {

    public ItemTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
