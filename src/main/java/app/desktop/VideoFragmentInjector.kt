package app.desktop

/**
 * The video screen's view of its fragment component (FragmentComponent implements it): the
 * component that VideoFragment.inject reads its members from.
 */
interface VideoFragmentInjector
