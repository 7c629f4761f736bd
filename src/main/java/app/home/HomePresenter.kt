package app.home

import app.congrats.BasePresenter

/** The home page's presenter: the page attaches itself to it and shows its loading and errors. */
class HomePresenter : BasePresenter()
