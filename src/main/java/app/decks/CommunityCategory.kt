/*
 * Turns a community deck record (CommunityCat) into a CustomDeck that can be shown and edited, and
 * turns any Category back into such a record. fromCommunityCat copies the id, the words and the
 * name through the deck's setters, then sets the display fields. toCommunityCat gives the new
 * record the current user from UserManager and fixed literal values.
 */
package app.decks

import com.pelreria.R
import com.pelreria.data.manager.UserManager
import com.pelreria.data.model.CommunityCat

open class CommunityCategory : CustomDeck() {
    var userName = ""
    /**
     * Both counts are stored as text made by toString on the record's numbers.
     */
    var upCount = ""
    var learners = ""
    var up = false

    override val iconRes get() = R.drawable.categories_icon

    companion object {

        fun fromCommunityCat(cat: CommunityCat): CommunityCategory {
            return CommunityCategory().also {
                it.setCategoryId(cat.id)
                it.replaceCards(cat.words)
                it.setCategoryName(cat.name)
                it.userName = cat.user_name
                it.upCount = cat.up.toString()
                it.up = cat.isUp
                it.learners = cat.learners.toString()
            }
        }

        /**
         * UserManager.user is read at call time, so the record gets whoever is logged in then.
         */
        fun toCommunityCat(cat: Category): CommunityCat {
            val user = UserManager.user
            return CommunityCat(cat.id,
                    cat.name,
                    user.name,
                    user.id,
                    1,
                    0,
                    true,
                    "",
                    cat.getWords())
        }
    }

}
