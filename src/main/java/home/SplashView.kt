/*
 * Shows three difficulty levels in a RecyclerView, one item_home_genre row each, built from the
 * grade A, B and C categories with names taken from string resources. Each Level keeps its label
 * but reads count and wordSet from the wrapped category on every access. The rows' word data
 * therefore stays current, while the names stay fixed until reload. Binding sets the title, the
 * shared difficulty icon and a green or blue tint chosen by type. A tap goes to onDifficultyClick
 * and a long press to onCategoryLongPress, each with the Level itself.
 */
package home

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.category.LetterCategoryA
import app.category.LetterCategoryB
import app.category.LetterCategoryC
import app.decks.Category
import app.home.CategoryListener
import com.pelreria.PelreriaApplication
import com.pelreria.R
import com.pelreria.data.manager.CategoryManager

/**
 * The home page's genre carousel: the three difficulty levels, beginner, intermediate and
 * advanced, over the grade A, B and C words. A tap hands the level to the listener, which opens
 * the cards of that difficulty; type 0 tints for the review page, any other for the practice page.
 */
class SplashView(private val listener: CategoryListener, private val type: Int) :
    RecyclerView.Adapter<SplashView.LevelHolder>() {

    /** A difficulty level named by the same string the listener compares names against. */
    private class Level(override val name: String, private val words: Category) : Category {
        /**
         * Forwarded on each read, not copied, so changes to the grade's words show without
         * rebuilding.
         */
        override val count: Int get() = words.count
        override val iconRes: Int get() = R.drawable.ic_home_difficulty
        override val wordSet: Set<String> get() = words.wordSet
    }

    private var levels: List<Category> = buildLevels()

    private fun buildLevels(): List<Category> {
        // The names are read through the context returned by PelreriaApplication.initSlow, not
        // through an activity.
        val context = PelreriaApplication.initSlow()
        return listOf(
            Level(context.getString(R.string.difficulty_beginner), LetterCategoryA),
            Level(context.getString(R.string.difficulty_intermediate), LetterCategoryB),
            Level(context.getString(R.string.difficulty_advanced), LetterCategoryC)
        )
    }

    /** Rebuilds the levels, so their names follow the current language (their word sets are read live). */
    fun reload() {
        levels = buildLevels()
    }

    /** The levels with words known at a high level. */
    fun progressCount(): Int = levels.count { CategoryManager.countHighLevelIds(it) > 0 }

    /** The levels with words still in review. */
    fun savedCount(): Int = levels.count { CategoryManager.countLowLevelIds(it) > 0 }

    override fun getItemCount(): Int = levels.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LevelHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_home_genre, parent, false)
        return LevelHolder(view)
    }

    override fun onBindViewHolder(holder: LevelHolder, position: Int) {
        val level = levels[position]
        val context = holder.itemView.context
        holder.title.text = level.name
        holder.icon.setImageResource(level.iconRes)
        val tint = if (type == 0) R.color.home_green else R.color.home_blue
        holder.icon.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, tint))
        holder.itemView.setOnClickListener { listener.onDifficultyClick(level) }
        // Returning true consumes the long press, so the click listener does not also fire.
        holder.itemView.setOnLongClickListener {
            listener.onCategoryLongPress(level)
            true
        }
    }

    class LevelHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Both ids must exist in item_home_genre; otherwise findViewById returns null and the
         * non-null properties fail when the holder is created.
         */
        val icon: ImageView = view.findViewById(R.id.genre_icon)
        val title: TextView = view.findViewById(R.id.genre_title)
    }
}
