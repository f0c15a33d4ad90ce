package com.telvafen.myphone.proto;

import C5.B_2;
import C5.U_2;
import C5.X_2;
import C5.Y_2;
import C5.b_2;
import C5.s_2;
import C5.t_2;

import java.util.HashMap;

import r.r_2;

public final class LocalConnections extends
    t_2 implements
    LocalConnectionsOrBuilder {
  public LocalConnections() {
    items_ = X_2.X;
  }
  private int bitField0_;
  private int action_;

  private B_2 items_;

  public final B_2 getItemsList() {
    return items_;
  }

  @Override
  public final Object d(int method) {
    int methodNumber = r_2.k(method);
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
        Object[] fields = new Object[] {
            "bitField0_",
            "action_",
            ActionType.ActionTypeVerifier.instance,
            "items_",
            LocalConnection.class,
        };
        String info =
            "";
        return new Y_2(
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
        U_2 parser = PARSER;
        if (parser == null) {
          synchronized (LocalConnections.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new s_2();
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
    t_2.m(
        LocalConnections.class, defaultInstance);
  }

  public static LocalConnections getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile U_2 PARSER;

  public static final class Builder extends
      C5.r_2 implements
      LocalConnectionsOrBuilder {
    public Builder(t_2 defaultInstance) {
      super(defaultInstance);
    }
  }

  public final void mergeFrom(
      LocalConnections from) {
    ActionType actionType = ActionType.forNumber(from.action_);
    if (actionType == null) {
        actionType = ActionType.NoUpdates;
    }
    if (actionType == ActionType.FullUpdate) {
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
            for (LocalConnection tc : (Iterable<LocalConnection>) items_) {
                targetHashMapping.put(tc.getId(), tc);
            }
            // stays true while no entry was added or removed
            boolean unchanged = true;
            for (LocalConnection fc : (Iterable<LocalConnection>) from.items_) {
                int key = fc.getId();
                LocalConnection targetValue = targetHashMapping.get(key);
                switch (fc.getAction().ordinal()) {
                    case 1:
                    case 2:
                    case 3:
                        if (targetValue != null) {
                            // merge the java object in place
                            ((LocalConnection) targetValue).mergeFrom(fc);
                            continue;
                        }
                        targetHashMapping.put(key, fc);
                        break;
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
                if (!((b_2) items_).i) {
                    // create a copy
                    items_ = t_2.k(items_);
                }
                items_.clear();
                items_.addAll(targetHashMapping.values());
            }
        }
    }
  }
}
