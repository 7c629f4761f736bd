package presentation

import app.congrats.BasePresenter

/** The importer page's presenter: it holds the page as its view. */
class ImporterPresenter : BasePresenter()
