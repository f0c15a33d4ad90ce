/*
 * Protobuf-lite message holding an action number and a list of LocalConnection items, with a
 * mergeFrom that applies an incoming update onto this message. dynamicMethod answers the lite
 * runtime's requests for metadata, new instances, builders, the shared default instance and a
 * lazily created parser. mergeFrom reads the incoming action: a full update replaces the list, an
 * incremental update merges entries matched by id, and any other or unknown action leaves this
 * message untouched.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtobufArrayList;
import com.google.protobuf.AbstractProtobufList;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import java.util.HashMap;

import util.StringFormatter;

public final class LocalConnections extends
    GeneratedMessageLite implements
    LocalConnectionsOrBuilder {
  public LocalConnections() {
    // Starts with the shared empty list, so items_ is never null and is copied before mergeFrom
    // changes it.
    items_ = ProtobufArrayList.EMPTY_LIST;
  }
  private int bitField0_;
  private int action_;

  private Internal.ProtobufList items_;

  /**
   * Returns the internal list object itself, not a copy.
   */
  public final Internal.ProtobufList<LocalConnection> getItemsList() {
    return items_;
  }

  @Override
  public final Object dynamicMethod(int method) {
    int methodNumber = StringFormatter.k(method);
    switch (methodNumber) {
      case 0: {
        return (byte) 1;
      }
      case 1: {
        return null;
      }
      case 2: {
        LocalConnections defaultInstance =
            DEFAULT_INSTANCE;
        // The verifier after action_ limits parsed numbers to known ActionType values, and
        // LocalConnection.class after items_ names the list's element type.
        Object[] fields = new Object[] {
            "bitField0_",
            "action_",
            ActionType.ActionTypeVerifier.instance,
            "items_",
            LocalConnection.class,
        };
        String info =
            "";
        return new RawMessageInfo(
            defaultInstance, info, fields);
      }
      case 3: {
        return new LocalConnections();
      }
      case 4: {
        return new Builder(DEFAULT_INSTANCE);
      }
      case 5: {
        return DEFAULT_INSTANCE;
      }
      case 6: {
        // PARSER is volatile and read again under the class lock, so concurrent first callers end
        // up sharing one parser.
        Parser parser = PARSER;
        if (parser == null) {
          synchronized (LocalConnections.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
    }
    throw new UnsupportedOperationException();
  }


  private static final LocalConnections DEFAULT_INSTANCE;
  static {
    LocalConnections defaultInstance = new LocalConnections();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
        LocalConnections.class, defaultInstance);
  }

  public static LocalConnections getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser PARSER;

  public static final class Builder extends
      GeneratedMessageLite.Builder implements
      LocalConnectionsOrBuilder {
    public Builder(GeneratedMessageLite defaultInstance) {
      super(defaultInstance);
    }
  }

  public final void mergeFrom(
      LocalConnections from) {
    // An action number with no ActionType maps to NoUpdates, which matches neither branch below,
    // so nothing is merged.
    ActionType actionType = ActionType.forNumber(from.action_);
    if (actionType == null) {
        actionType = ActionType.NoUpdates;
    }
    if (actionType == ActionType.FullUpdate) {
        // A full update copies the action, mirrors the presence bit 0x00000001 from the source,
        // and takes over the source's list object as it is.
        action_ = from.action_;
        if ((from.bitField0_ & 0x00000001) != 0) {
            bitField0_ |= 0x00000001;
        } else {
            bitField0_ &= ~0x00000001;
        }
        items_ = from.items_;
    } else if (actionType == ActionType.Updated) {
        // only when values are set in from, they're present in target too
        if ((from.bitField0_ & 0x00000001) != 0) {
            action_ = from.action_;
            bitField0_ |= 0x00000001;
        }
        // merge items_ field, matching entries by their id
        if (from.items_.size() > 0) {
            // Map of key to entry
            java.util.Map<Integer, LocalConnection> targetHashMapping = new HashMap<>();
            // Index the current items by id; with duplicate ids only the last one stays in the
            // map, and a rebuilt list then keeps only that one.
            for (LocalConnection tc : (Iterable<LocalConnection>) items_) {
                targetHashMapping.put(tc.getId(), tc);
            }
            // stays true while no entry was added or removed
            boolean unchanged = true;
            for (LocalConnection fc : (Iterable<LocalConnection>) from.items_) {
                int key = fc.getId();
                LocalConnection targetValue = targetHashMapping.get(key);
                // Ordinals 1 to 3 merge into an existing entry or insert a new one, ordinal 4
                // removes by id, and any other ordinal is ignored.
                switch (fc.getAction().ordinal()) {
                    case 1:
                    case 2:
                    case 3:
                        if (targetValue != null) {
                            // merge the java object in place
                            ((LocalConnection) targetValue).mergeFrom(fc);
                            // An in-place merge changes no membership, so it skips clearing
                            // unchanged and by itself never triggers a rebuild.
                            continue;
                        }
                        targetHashMapping.put(key, fc);
                        break;
                    // A removal counts as a change even when the id was not present, so the list
                    // is rebuilt anyway.
                    case 4:
                        // just remove the old
                        targetHashMapping.remove(key);
                        break;
                    default:
                        continue;
                }
                unchanged = false;
            }
            // rebuild the list only when entries were added or removed
            if (!unchanged) {
                // The list may be the shared empty list or otherwise immutable, so it is replaced
                // by a mutable copy before clearing.
                if (!((AbstractProtobufList) items_).isMutable) {
                    // create a copy
                    items_ = GeneratedMessageLite.mutableCopy(items_);
                }
                items_.clear();
                // Entries come back in HashMap iteration order, so the rebuilt list need not keep
                // the earlier order of items.
                items_.addAll(targetHashMapping.values());
            }
        }
    }
  }
}
