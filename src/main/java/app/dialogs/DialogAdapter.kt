/*
 * Shows stored dialogs as rows in a RecyclerView, each bound by a DialogViewHolder inflated from
 * LabeledRowBinding. setDialogs replaces the list and removeDialog shrinks it, and both redraw
 * every row. Row clicks go to the listener passed in.
 */
package app.dialogs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.LabeledRowBinding
import com.pelreria.data.entity.DialogEntity

class DialogAdapter(private var listener: DialogActionListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var dialogs = ArrayList<DialogEntity>()

    fun removeDialog(dialog: DialogEntity) {
        dialogs.remove(dialog)
        notifyDataSetChanged()
    }

    fun setDialogs(list: List<DialogEntity>) {
        dialogs.clear()
        dialogs.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = dialogs.size

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The holder gets a one-based number, so position 0 passes 1, along with the listener for
        // click callbacks.
        val data = dialogs[position]
        (viewHolder as DialogViewHolder).bind(data, position + 1, listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DialogViewHolder(LabeledRowBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        ))
    }
}
