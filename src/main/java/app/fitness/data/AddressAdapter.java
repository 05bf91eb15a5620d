/*
 * Binds each saved address from the data list into a row inflated from xn_item_address. Edit
 * clicks go to an AddressEditClickListener and long presses to an AddressLongClickListener, each
 * built with this adapter. Holder finds the four views once per inflated row, and onBindViewHolder
 * refills them for whatever position the row is reused at.
 */
package app.fitness.data;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.transsion.xuanniao.account.R;
import com.transsion.xuanniao.account.center.view.MyAddressActivity;
import com.transsion.xuanniao.account.model.data.AddressesListRes;

import java.util.ArrayList;

import app.account.ui.AddressEditClickListener;
import app.account.ui.AddressLongClickListener;

/**
 * Rows of the saved-address list: name, phone and address, an edit button whose tag is the row's
 * index, and a long press that offers copy and delete.
 */
public final class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.Holder> {

    /** Told when the user asks to edit an address. */
    public interface ItemListener {
        void onUpdate(AddressesListRes.Address address);
    }

    public final MyAddressActivity activity;
    /**
     * May be null; getItemCount then reports 0, so no row is bound.
     */
    public ArrayList<AddressesListRes.Address> data;
    public ItemListener listener;

    public AddressAdapter(MyAddressActivity activity, ArrayList<AddressesListRes.Address> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to itself.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.xn_item_address, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        AddressesListRes.Address address = data.get(position);
        holder.name.setText(address.userName);
        holder.phone.setText(address.phone);
        holder.address.setText(address.address);
        // New listeners are made on each bind, so a recycled row's click and long press act on the
        // position and address it was bound to last.
        holder.edit.setTag(position);
        holder.edit.setOnClickListener(new AddressEditClickListener(this));
        holder.itemView.setOnLongClickListener(new AddressLongClickListener(this, address));
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView phone;
        public final TextView address;
        public final View edit;

        /**
         * The views are looked up once here rather than on every bind.
         */
        public Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            phone = itemView.findViewById(R.id.phone);
            address = itemView.findViewById(R.id.address);
            edit = itemView.findViewById(R.id.edit);
        }
    }
}
