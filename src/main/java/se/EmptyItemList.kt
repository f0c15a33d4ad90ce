package se

/** The empty list a view model's item lists start from (a list holding nothing, shared). */
object EmptyItemList : List<Any> by emptyList()
