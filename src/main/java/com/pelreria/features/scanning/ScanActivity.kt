/*
 * Takes a picture, recognizes its text lines, draws them over the preview and posts them with the
 * spinner's category to DetectPresenter. The presenter fills the spinner through showCategories
 * and signals onMissingInserted when the detection is stored, which launches ImporterActivity. A
 * RESULT_OK from the importer opens the category named in CategoryManager.scanningResponse. The
 * categories list and the spinner's names must stay in the same order, because the spinner's
 * position indexes the list.
 */
package com.pelreria.features.scanning

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import app.binding.ScanViewBinding
import app.decks.CustomDeck
import app.scan.DetectPresenter
import app.scan.ScanView
import camera.Camera
import camera.TextRecognizer
import com.pelreria.R
import com.pelreria.data.entity.CategoriesEntity
import com.pelreria.data.entity.ScanningEntity
import com.pelreria.data.manager.CategoryManager
import com.pelreria.features.base.BaseActivity
import com.pelreria.features.categories.CategoriesActivity
import com.pelreria.features.importer.ImporterActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The scan screen: the camera's picture and the lines of text recognized in it are sent, with the
 * category chosen in the spinner, to the backend's conflict detection. Once the missing words are in
 * words.db the importer resolves the conflicts, and the category it filled opens.
 */
class ScanActivity : BaseActivity(), ScanView {
    private lateinit var binding: ScanViewBinding
    private val presenter = DetectPresenter()
    private var categories: List<CategoriesEntity> = emptyList()
    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the activity starts.
     */
    private val importer = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Any result other than RESULT_OK leaves the scan screen open.
        if (it.resultCode == RESULT_OK) openCategory(CategoryManager.scanningResponse.categoryId)
    }

    override fun inflateBinding() {
        binding = ScanViewBinding.inflate(layoutInflater)
        setContentView(binding.container)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.attachView(this)
        // Asks for the spinner's data, which arrives through showCategories.
        presenter.populateSizeSelector()
        binding.primaryButton.setOnClickListener { scan() }
        binding.secondaryButton.setOnClickListener { finish() }
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    private fun scan() {
        val picture = Camera.takePicture(this)
        // Without a picture the status line says so and nothing is recognized.
        if (picture == null) {
            binding.statusText.setText(R.string.scan_no_camera)
            return
        }
        // If decoding fails the preview stays unchanged, but recognition still runs on the
        // picture.
        BitmapFactory.decodeFile(picture.path)?.let {
            binding.previewImage.setImageBitmap(it)
            binding.graphicOverlay.setImageSize(it.width, it.height, false)
        }
        val lines = TextRecognizer.recognize(picture)
        // Lines from an earlier scan are removed before the new ones are drawn.
        binding.graphicOverlay.clearGraphics()
        if (lines.isEmpty()) {
            binding.statusText.setText(R.string.scan_no_text)
            return
        }
        binding.statusText.text = ""
        // Each line's row index sets how far down it is drawn.
        lines.forEachIndexed { row, line -> binding.graphicOverlay.addGraphic(LineGraphic(binding.graphicOverlay, line, row)) }
        // If the spinner has no category yet, the lines are shown but nothing is sent.
        val category = categories.getOrNull(binding.modeSpinner.selectedItemPosition) ?: return
        presenter.postDetect(ScanningEntity(lines, true), category.id)
    }

    private fun openCategory(categoryId: String) {
        // An id missing from the loaded categories opens nothing, and the screen stays.
        val category = categories.firstOrNull { it.id == categoryId } ?: return
        lifecycleScope.launch {
            val deck = CustomDeck()
            // Cards are loaded on the IO dispatcher; naming and launching continue on the main
            // thread.
            withContext(Dispatchers.IO) { deck.loadCards(category.id) }
            deck.setCategoryName(category.name)
            CategoriesActivity.launchCategory(this@ScanActivity, deck, 0)
            // The scan screen closes once the category screen is launched.
            finish()
        }
    }

    /** A recognized line, drawn over the picture on its row. */
    private class LineGraphic(overlay: GraphicOverlay, private val line: String, private val row: Int) : GraphicOverlay.Graphic(overlay) {
        private val paint = Paint().apply { color = Color.YELLOW; textSize = 48f }

        /**
         * The baseline sits (row + 1) text heights below the translated origin: row 0 draws at 48
         * px, row 2 at 144 px.
         */
        override fun draw(canvas: Canvas) = canvas.drawText(line, translateX(0f), translateY(0f) + (row + 1) * paint.textSize, paint)
    }

    override fun showCategories(names: List<String>, categories: List<CategoriesEntity>) {
        // Kept in the same order as names, so the spinner's position indexes this list.
        this.categories = categories
        binding.modeSpinner.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, names)
    }

    override fun onMissingInserted() {
        importer.launch(Intent(this, ImporterActivity::class.java))
    }

    override fun showError() {
        // The presenter's failure only changes the status line, and the last picture and lines
        // stay on screen.
        binding.statusText.setText(R.string.scan_failed)
    }
}
