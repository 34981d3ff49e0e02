/*
 * Lists the saved addresses in a swipe-menu recycler whose menu items delete an address or make it
 * the default. The list comes from the view model's addressList stream, which feeds the adapter
 * through an observer tied to the lifecycle. Editing opens EditActivity for a result, and a -1
 * (RESULT_OK) result for request codes 1 or 2 refreshes the list. The static accessors let the
 * helper listener and callback classes reach the adapter, the view model and the private actions.
 * PickActivity reuses this screen and overrides only onAddressSelected.
 */
package com.brivavo.buyinhand.activity.user.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.brivavo.boarstar.R;
import com.brivavo.buyinhand.activity.adapter.BaseRecyclerAdapter;
import com.brivavo.buyinhand.activity.base.BaseActivity;
import com.brivavo.buyinhand.databinding.AddressIndexBinding;
import com.brivavo.buyinhand.databinding.AddressItemBinding;
import com.brivavo.buyinhand.data.user.address.Address;
import com.brivavo.buyinhand.util.ext.ContextExt;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;

public class IndexActivity extends BaseActivity implements AddressListener {
    public static final Launcher launcher = new Launcher();
    private AddressIndexBinding binding;
    /**
     * Null until onCreate builds it, so deleteAddress and setDefaultAddress need onCreate to have
     * run.
     */
    private BaseRecyclerAdapter<Address, AddressItemBinding> adapter;

    /**
     * Lazy view model, built on first use by an initializer that is given this activity.
     */
    private final Lazy<AddressViewModel> viewModel = LazyKt.lazy(new AddressObserver(this));
    private AddressViewModel obtainViewModel() {
        return viewModel.getValue();
    }

    // Accessors used by the listener and callback classes of this screen.
    public static BaseRecyclerAdapter<Address, AddressItemBinding> getAdapter(IndexActivity activity) {
        return activity.adapter;
    }

    public static void requestDelete(IndexActivity activity, int position) {
        activity.deleteAddress(position);
    }

    public static AddressViewModel getViewModel(IndexActivity activity) {
        return activity.obtainViewModel();
    }

    public static void requestSetDefault(IndexActivity activity, int position) {
        activity.setDefaultAddress(position);
    }


    /**
     * Looks up the row by position and sends its id to the view model. The callback also gets the
     * position, so the result can be applied to that row.
     */
    private void deleteAddress(int position) {
        Address item = adapter.getItem(position);
        obtainViewModel().delete(item.getId(), new DeleteCallback(this, position));
    }

    private void setDefaultAddress(int position) {
        Address item = adapter.getItem(position);
        // Same pattern as delete: the id goes to the view model, and the position goes to the
        // callback.
        obtainViewModel().setDefault(item.getId(), new SetDefaultCallback(this, position));
    }

    private HashMap viewCache;

    @Override
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    // Selecting an address has no effect on the plain list screen.
    @Override
    public void onAddressSelected(Address address) {
    }

    @Override
    public void onAddressEdit(Address address) {
        // Request code 2 is the one that onActivityResult treats as an edit.
        EditActivity.launcher.start(this, address, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK (-1) triggers a refresh. Other result codes for 1 and 2 are dropped
        // without calling super.
        if (requestCode == 1 || requestCode == 2) {
            if (resultCode == -1) {
                obtainViewModel().refresh();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = AddressIndexBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AddressIndexBinding indexBinding = this.binding;

        indexBinding.addButton.setOnClickListener(new AddAddressClickListener(this));

        // Uses the default argument of setupToolbar.
        setupToolbar();
        // The adapter must exist before the recycler's setAdapter call below.
        this.adapter = new AddressItemAdapterFactory(this);

        indexBinding = this.binding;

        // The swipe menu creator and the item menu listener are set before the adapter is
        // attached.
        indexBinding.recycler.setSwipeMenuCreator(new AddressSwipeMenuCreator(this));
        indexBinding = this.binding;

        indexBinding.recycler.setOnItemMenuClickListener(new SwipeMenuClickListener(this));
        indexBinding = this.binding;

        SwipeRecyclerView recycler = indexBinding.recycler;
        recycler.setAdapter(adapter);
        // 1 is DividerItemDecoration.VERTICAL, which draws a line between rows.
        DividerItemDecoration decoration = new DividerItemDecoration(this, 1);
        indexBinding = this.binding;
        indexBinding.recycler.addItemDecoration(decoration);
        indexBinding = this.binding;
        SwipeRecyclerView recyclerView = indexBinding.recycler;
        ContextExt.setup(recyclerView);
        // Each list the stream emits reaches AddressListObserver until the lifecycle scope
        // disposes the subscription.
        obtainViewModel().addressList().as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(new AddressListObserver(this));
        indexBinding = this.binding;
        indexBinding.setViewModel(obtainViewModel());
    }


    public static final class Launcher {
        private Launcher() {
        }

        public final void start(AppCompatActivity from) {
            Intent intent = new Intent(from, IndexActivity.class);

            // Starts without a result, unlike the address form screens.
            from.startActivity(intent);
        }
    }
}
