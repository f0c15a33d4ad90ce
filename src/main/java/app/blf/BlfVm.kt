package app.blf

/**
 * The BLF panel's item and click streams as the BLF view model receives them (BlfVmImpl).
 */
interface BlfVm
