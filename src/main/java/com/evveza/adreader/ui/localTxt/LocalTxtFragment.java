/*
 * Displays one page of local text files as a list and wires its controls to the presenter, which
 * owns the data and every state change. One multi-type adapter shows both file rows and
 * plain-string headers. Row taps go to presenter.onItemSelected. The back controls climb one
 * folder level or close the activity, and the add control submits the selection. The presenter
 * reads and writes the package-visible view fields and the adapter directly, so they must be
 * assigned here before it uses them.
 */
package com.evveza.adreader.ui.localTxt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;
import com.evveza.common.ui.mvp.YLBaseFragment;
import com.evveza.common.ui.recycle.BaseViewHolder;
import com.evveza.common.ui.recycle.IViewHolderCreator;
import com.evveza.common.ui.recycle.YLMultiRecycleAdapter;
import com.evveza.common.ui.recycle.YLRecycleAdapter;
import com.evveza.common.ui.recycle.inter.OnItemClickListener;
import com.evveza.common.ui.recycle.inter.OnTimeClickListener;

public class LocalTxtFragment extends YLBaseFragment<LocalTxtPresenter> {
    View backIconView;
    View backTextView;
    View noContentIcon;
    View noContentText;
    View addBookLayout;
    TextView pathView;
    TextView addBookText;
    ImageView addBookIcon;
    /**
     * Argument key for the page mode: true selects folder browsing, and the presenter reads it
     * with false as the default.
     */
    public static final String ARG_TYPE = "TYPE";

    private RecyclerView recycleView;
    YLMultiRecycleAdapter adapter;

    @Override
    public void initView(View viewRoot) {
        // This reads the mode the presenter took from the arguments, so the arguments must already
        // be read when initView runs. In file-list mode the directory container is hidden.
        if (!presenter.isDirectoryMode()) {
            viewRoot.findViewById(R.id.dircetory_container).setVisibility(View.GONE);
        }
        recycleView = viewRoot.findViewById(R.id.recycle_view);
        recycleView.setLayoutManager(new LinearLayoutManager(viewRoot.getContext()));

        // File rows bind LocalFileEntity items. A tap passes the adapter position and the entity
        // to the presenter, which either opens a folder or toggles the file's selection.
        YLRecycleAdapter fileAdapter = new YLRecycleAdapter<>().itemCreator(new IViewHolderCreator<LocalFileEntity>() {
            @Override
            public BaseViewHolder<LocalFileEntity> createViewHolder(Context context, ViewGroup parent, int viewType) {
                return new LocalFileViewHolder(context, parent);
            }
        }).clickListener(new OnItemClickListener<LocalFileEntity>() {
            @Override
            public void onClick(View v, int position, LocalFileEntity data) {
                presenter.onItemSelected(position, data);
            }
        });
        YLRecycleAdapter header = new YLRecycleAdapter<>().itemCreator(new IViewHolderCreator<String>() {
            @Override
            public BaseViewHolder<String> createViewHolder(Context context, ViewGroup parent, int viewType) {
                return new TimeHeaderViewHolder(context, parent);
            }
        });
        // The presenter gives this adapter one mixed list: String entries are the age headers and
        // LocalFileEntity entries are files.
        adapter = new YLMultiRecycleAdapter().itemAdapter(fileAdapter, header);
        recycleView.setAdapter(adapter);

        backIconView = viewRoot.findViewById(R.id.image_go_back);
        backIconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // goToParentDirectory returns false at the storage root or when no path is set,
                // which includes the file-list page, so in those cases back closes the host
                // activity.
                if (!presenter.goToParentDirectory()) {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            }
        });
        backTextView = viewRoot.findViewById(R.id.text_go_back);
        // Behaves the same as the back icon.
        backTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!presenter.goToParentDirectory()) {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            }
        });
        noContentIcon = viewRoot.findViewById(R.id.image_no_content);
        noContentText = viewRoot.findViewById(R.id.text_no_content);
        pathView = viewRoot.findViewById(R.id.text_path);
        addBookText = viewRoot.findViewById(R.id.text_add_book);
        addBookLayout = viewRoot.findViewById(R.id.ll_add_book);
        // Submitting hands the selected files back to the activity's caller, or shows a toast when
        // nothing is selected.
        addBookLayout.setOnClickListener(new OnTimeClickListener() {
            @Override
            public void onTimeClick(View v) {
                presenter.submitSelection();
            }
        });
        addBookIcon = viewRoot.findViewById(R.id.image_add_book);
    }


    @Override
    public View onCreateContentView(LayoutInflater inflater) {
        // Both page modes use this one layout, and initView hides the parts that file-list mode
        // doesn't use.
        return inflater.inflate(R.layout.fragment_smart_txt, null);
    }
}
