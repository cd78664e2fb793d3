package com.melvitix.tncscedpc.ui.farmermanagement.fragment

/**
 * Editable status of a Farmer
 */
enum class EditableStatus {
    /**
     * Declaration order fixes ordinal and compareTo; reordering changes both.
     */
    NEW, PARTIAL, FULL, NONE
}
