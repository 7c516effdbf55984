/*
 * Delivers an export's result to its StageExporter. Each emitted value closes the progress dialog
 * and goes to the exporter's listener if one is set. onCompleted does nothing.
 */
package com.yy.only.base.export;

import rx.Subscriber;

final class ExportSubscriber extends Subscriber<Boolean> {
    final StageExporter owner;

    ExportSubscriber(StageExporter owner) {
        this.owner = owner;
    }

    @Override
    public final void onNext(Boolean success) {
        this.owner.dismissProgressDialog();
        // With no listener, the result is dropped once the dialog has closed.
        if (this.owner.listener != null) {
            this.owner.listener.onExportFinished(success);
        }
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable e) {
        // An error counts as a failed export.
        e.printStackTrace();
        onNext(false);
    }
}
