// Stand-in for the list builder Media3 uses (Guava's ImmutableList.Builder under the short name the
// code uses).
package collect

typealias FrozenListBuilder = com.google.common.collect.ImmutableList.Builder<Any>
