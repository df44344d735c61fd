/*
 * Lets the user pick up to a set number of device images and hands their file paths back to the
 * starting activity. A CursorLoader queries MediaStore, and onLoadFinished refills the list that
 * is shared with PhotoGridAdapter. The adapter's click callback keeps paths and the title counter
 * in step. The title's right button returns paths under the "list" extra with RESULT_OK. The cap
 * comes from the "size" extra and is passed to the adapter, which enforces it on each tap.
 */
package com.solrebex.mytoolslibrary.library.pictureutil;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.solrebex.mytoolslibrary.R;
import com.solrebex.mytoolslibrary.base.BaseActivity;

import java.util.ArrayList;

public class ChosePictureActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * The adapter holds this same list object, so it is refilled in place rather than replaced,
     * and the adapter sees the new rows.
     */
    private ArrayList<PhotoPathsBean> list = new ArrayList<>();
    private PhotoGridAdapter adpater;

    private Context context;
    /**
     * Checked paths in the order they were checked; an uncheck removes its path.
     */
    private ArrayList<String> paths = new ArrayList<String>();
    /**
     * The value 6 applies only when the "size" extra is absent.
     */
    private int limitSize = 6;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.avtivity_chose_pickter);
    }

    @Override
    protected void findViewById() {

    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void processLogic() {
        context = this;
        limitSize = getIntent().getIntExtra("size", 6);
        setTopTitle("选择相册", "完成(0)", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing with nothing selected is refused, so a RESULT_OK result always carries
                // at least one path.
                if (paths.isEmpty()) {
                    showToast("请选择要上传的照片");
                } else {
                    Intent in = new Intent();
                    in.putExtra("list", paths);
                    setResult(RESULT_OK,in);
                    finish();
                }
            }
        });
        // Each accepted toggle updates paths and rewrites the counter; for example, checking two
        // photos and then unchecking one shows 完成(1).
        adpater = new PhotoGridAdapter(context, list, new onImageClick() {
            @Override
            public void onItemClick(String path, boolean ischeck) {
                if (ischeck) {
                    paths.add(path);
                } else {
                    paths.remove(path);
                }
                top_right.setText("完成(" + paths.size() + ")");
            }
        });

        // The adapter reads this value on every tap, so it must be set before the grid is shown.
        adpater.setLimitSize(limitSize);
        RecyclerView recy = (RecyclerView) findViewById(R.id.recy);
        // Three spans match the adapter's default column count, which sizes each thumbnail at a
        // third of the screen width.
        StaggeredGridLayoutManager mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        mStaggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        recy.setLayoutManager(mStaggeredGridLayoutManager);
        recy.setAdapter(adpater);
        recy.setItemAnimator(new DefaultItemAnimator());
        // Starts the MediaStore query on loader id 1; its rows arrive in onLoadFinished.
        getSupportLoaderManager().initLoader(1, null, this);
    }

    /**
     * Scans every image row straight from the ContentResolver and appends each path to list
     * without clearing it first. Any exception ends the scan silently, leaving whatever rows were
     * already added.
     */
    public void getList() {
        try {
            if (context != null) {
                Cursor cu = context.getContentResolver().query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null,
                        new String[]{MediaStore.Images.ImageColumns.DATE_ADDED},
                        " desc");
                if (cu != null) {
                    while (cu.moveToNext()) {
                        String path = cu
                                .getString(cu
                                        .getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                        PhotoPathsBean bean = new PhotoPathsBean();
                        bean.setPath(path);
                        list.add(bean);
                    }
                    cu.close();
                }

            }
        } catch (Exception e) {

        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        // Selects name, id and file-path columns, newest first by DATE_ADDED; only DATA is read
        // when the rows arrive.
        CursorLoader cu = new CursorLoader(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.ImageColumns.DISPLAY_NAME, MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA}, null, null, MediaStore.Images.ImageColumns.DATE_ADDED + " desc");
        return cu;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cu) {
        // The list is rebuilt from the start of the cursor on every delivery. The cursor belongs to the
        // loader, so it is not closed here.
        list.clear();
        if (cu != null) {
            // The cursor is rewound because a loader can deliver the same cursor again after its
            // position has already moved past the end.
            cu.moveToPosition(-1);
            while (cu.moveToNext()) {
                String path = cu
                        .getString(cu
                                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                PhotoPathsBean bean = new PhotoPathsBean();
                bean.setPath(path);
                list.add(bean);
            }
        }
        // This runs after the whole list has been rebuilt, so the grid redraws once per delivery.
        adpater.notifyDataSetChanged();
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    @Override
    public boolean getCanChageState() {
        return false;
    }

    /**
     * Called by the grid after each accepted toggle with the photo's path and its new checked
     * state.
     */
    public interface onImageClick {
        public void onItemClick(String path, boolean isCheck);
    }
}
