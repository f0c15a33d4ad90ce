/*
 * Immutable pair of recording flags, whether recording can be controlled and whether it is active,
 * with equality over both.
 */
package com.telvafen.syronor.dialer;

public final class RecordingData2 {
    public final boolean canControlRecord;
    public final boolean isRecordActive;

    /**
     * The canControlVar parameter is stored as canControlRecord.
     */
    public RecordingData2(boolean canControlVar, boolean isRecordActive) {
        this.canControlRecord = canControlVar;
        this.isRecordActive = isRecordActive;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RecordingData2)) return false;

        if (this.canControlRecord != ((RecordingData2) o).canControlRecord) return false;
        return this.isRecordActive == ((RecordingData2) o).isRecordActive;
    }

    @Override
    public int hashCode() {
        // Example: both false give 1237 * 31 + 1237 = 39584.
        int result = Boolean.hashCode(this.canControlRecord);
        result = 31 * result + Boolean.hashCode(this.isRecordActive);
        return result;
    }

    @Override
    public String toString() {
        return "RecordingData(canControlRecord=" + this.canControlRecord + ", isRecordActive=" + this.isRecordActive + ")";
    }
}
