package com.torrorix.hotdeals.ui;

import androidx.lifecycle.ViewModel;

import com.torrorix.hotdeals.viewModel.DeepLinkViewModel;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public class DisposableViewModel extends ViewModel {
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCleared() {
        // For DeepLinkViewModel, a fresh CompositeDisposable replaces the current one without calling clear() on it.
        if (this instanceof DeepLinkViewModel) {
            disposables = new CompositeDisposable();
            super.onCleared();
            return;
        }

        disposables.clear();
        super.onCleared();
    }
}
