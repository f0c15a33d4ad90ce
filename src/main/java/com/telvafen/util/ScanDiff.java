/*
 * Adapts a stream of values for RecyclerView diffing: Result pairs a DiffUtil.DiffResult with the
 * current and previous data, and differ builds a DiffUtil.Callback from two values. The transform
 * in a is seeded with the initial data and hands this instance to DiffAccumulator.
 */
package com.telvafen.util;

import androidx.recyclerview.widget.DiffUtil;

import io.reactivex.rxjava3.core.Observable;

import kotlin.jvm.functions.Function2;

import lc.z0_2;

import mb.DiffAccumulator;

import t.Intrinsics;

import zb.o_2;
import zb.p_2;

public class ScanDiff<T, V extends DiffUtil.Callback> implements p_2<T, ScanDiff.Result<T>> {
    public final T initial;
    public final Function2<T, T, V> differ;

    public static final class Result<T> {
        public final DiffUtil.DiffResult diff;
        public final T data;
        public final T prevData;

        public Result(DiffUtil.DiffResult diff, T data, T prevData) {
            this.diff = diff;
            this.data = data;
            this.prevData = prevData;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Result)) {
                return false;
            }
            Result result = (Result) obj;
            if (!Intrinsics.e(this.diff, result.diff)) {
                return false;
            }
            if (!Intrinsics.e(this.data, result.data)) {
                return false;
            }
            return Intrinsics.e(this.prevData, result.prevData);
        }

        @Override
        public int hashCode() {
            DiffUtil.DiffResult diffResult = this.diff;
            // Null fields count as 0 in this hash. For diff hash d, data hash x and prevData hash
            // p the result is 961d + 31x + p, so an all-null Result hashes to 0.
            int hash = (diffResult == null ? 0 : diffResult.hashCode()) * 31;
            T currentData = this.data;
            int hash2 = (hash + (currentData == null ? 0 : currentData.hashCode())) * 31;
            T previousData = this.prevData;
            return hash2 + (previousData != null ? previousData.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "Result(diff=" + this.diff + ", data=" + this.data + ", prevData=" + this.prevData + ")";
        }
    }

    public ScanDiff(T initial, Function2<? super T, ? super T, ? extends V> differ) {
        this.initial = initial;
        this.differ = (Function2<T, T, V>) (Function2) differ;
    }

    @Override
    public o_2<Result<T>> a(Observable<T> observable) {
        // The seed Result carries initial as its data, with a null diff and null previous data.
        // DiffAccumulator receives this ScanDiff, whose public differ and initial it can read.
        return new z0_2(observable, new dc.a_2.m_2(new Result(null, this.initial, null)), new DiffAccumulator(this)).R(1L);
    }
}
