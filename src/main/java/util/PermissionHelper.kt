package util

/** The screens' permission helper, one class under the name the chat screen injects it by. */
typealias PermissionHelper = permissions.PermissionHelper
