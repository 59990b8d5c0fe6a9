/*
 * Shows a list of image URL strings in a RecyclerView, one item_avatar view per entry, loading
 * each image with loadImage at bind time. The adapter holds the list it was given rather than a
 * copy, so the owner's later edits to that list appear only after the owner calls a notify method.
 */
package avatar.select

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.bindingutils.loadImage
import res.LayoutIds
import res.ViewIds

class AvatarSelectAdapter(private val imageList: List<String>) : RecyclerView.Adapter<AvatarSelectAdapter.AvatarViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvatarViewHolder {
        // attachToRoot is false because the RecyclerView attaches the item view itself; parent is
        // passed only so the layout params resolve.
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.item_avatar, parent, false)
        return AvatarViewHolder(view)
    }

    override fun onBindViewHolder(holder: AvatarViewHolder, position: Int) {
        holder.imageView.loadImage(imageList[position])
    }

    /**
     * Reads the shared list's current size, so it follows the owner's clear and addAll calls.
     */
    override fun getItemCount(): Int = imageList.size

    class AvatarViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(ViewIds.avatarImage)
    }
}
