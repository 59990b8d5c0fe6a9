package com.torrorix.hotdeals.ui;

import androidx.lifecycle.ViewModel;

import com.torrorix.hotdeals.viewModel.DeepLinkViewModel;

import v5.a_2;

public class DisposableViewModel extends ViewModel {
    private a_2 disposables = new a_2();

    @Override
    protected void onCleared() {
        // For DeepLinkViewModel, a fresh a_2 replaces the current one without calling a() on it.
        if (this instanceof DeepLinkViewModel) {
            disposables = new a_2();
            super.onCleared();
            return;
        }

        disposables.a();
        super.onCleared();
    }
}
