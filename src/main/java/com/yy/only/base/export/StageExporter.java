/*
 * Exports a stage on a background thread. start shows a loading dialog the user cannot cancel,
 * then runs NamedExportTask when a stage name is set, or UnnamedExportTask when it is null or
 * empty. The result goes to ExportSubscriber on the main thread. The helpers and fields stay
 * package-private, and the exporter passes itself to those task and subscriber objects, so they
 * share its context, paths, view and dialog.
 */
package com.yy.only.base.export;

import android.content.Context;
import android.text.TextUtils;

import com.yy.only.base.diy.StageView;
import com.yy.only.base.manager.StageManager;
import com.yy.only.base.storage.StageStorage;
import com.yy.only.base.utils.LocalFile;
import com.yy.only.base.utils.ScreenUtils;
import com.yy.only.base.utils.StageArchive;
import com.yy.only.base.utils.StagePathUtils;
import com.yy.only.base.view.LoadingDialog;
import com.yy.only.diy.model.StageModel;

import java.io.File;
import java.util.HashSet;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class StageExporter {
    ExportListener listener;
    Context context;
    String filePath;
    String stageName;
    StageView stageView;
    LoadingDialog progressDialog;

    void ensureStageFile() {
        String path = StagePathUtils.getStagePath(filePath);
        // An existing stage path is left untouched; it is created only when missing.
        if (!new File(path).exists()) {
            StagePathUtils.createStagePath(filePath);
        }
    }

    void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    void createStageView() {
        int width = ScreenUtils.getScreenWidth();
        int height = ScreenUtils.getScreenHeight();
        stageView = new StageView(context, width, height);
        stageView.setFilePath(filePath);
        stageView.setStageName(stageName);
        // File path and stage name are set before prepare, and the mode is set only after it.
        stageView.prepare();
        stageView.setMode(2);
    }

    void saveStage() {
        HashSet<String> set = new HashSet<>();
        StageArchive archive = new StageArchive(new LocalFile(StagePathUtils.getStagePath(filePath)));
        StageModel model = stageView.buildModel(archive, set);
        // The archive is closed once the model has been built, before the item is saved to
        // storage.
        archive.close();
        StageStorage.save(StageManager.toStageItem(model, filePath));
    }

    void releaseStageView() {
        if (stageView != null) {
            stageView.release();
        }
    }

    public StageExporter(Context context) {
        this.context = context;
        progressDialog = new LoadingDialog(this.context);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
    }

    public final void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public final String getStageName() {
        return stageName;
    }

    public final void start() {
        progressDialog.show();
        if (TextUtils.isEmpty(stageName))
            execute(new UnnamedExportTask(this));
        else
            execute(new NamedExportTask(this));
    }

    private void execute(Observable.OnSubscribe<Boolean> task) {
        // Work runs on the io scheduler and results arrive on the Android main thread; up to 29
        // items may be buffered ahead of the subscriber.
        Observable.create(task).onBackpressureBuffer(29L).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ExportSubscriber(this));
    }

    public final void setListener(ExportListener listener) {
        this.listener = listener;
    }
}
